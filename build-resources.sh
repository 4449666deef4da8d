#!/usr/bin/env bash
# Run by Maven in generate-sources. Makes R and target/resources.ap_ with Debian's aapt from
# src/main/res, the bundled database and the res of the AARs in target/aar-files, and puts the
# AARs' classes into target/classes.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aars $t/database-res $t/verbs30.db
mkdir -p $t/aars $t/database-res/raw $t/classes $t/generated-sources/r
res=() packages=()
for aar in $t/aar-files/*.aar; do
  dir=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $t/classes -x 'META-INF/*'; fi
  [ -d "$dir/res" ] || continue
  # aapt v1 reads neither <id name=""/>, nor a format on an android: attr, nor a forward @id.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# The bundled database, cut into the raw resources verb_aa ... verb_an that GermanVerbData joins.
sqlite3 $t/verbs30.db < src/main/sql/verbs.sql
(cd $t/database-res/raw && split -n 14 ../../verbs30.db verb_)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/database-res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --custom-package verbs.itipton.com.verbconjugationsandroid \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
