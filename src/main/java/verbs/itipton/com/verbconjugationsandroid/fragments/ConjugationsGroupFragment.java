/*
 * Shows one tab of a verb's conjugation table, filled from a content provider and optionally mixed
 * with banner and native ads. onCreateView reads the verb and tab type from the arguments, sets up
 * the banner and list adapter, registers for "TAB.REFRESH" broadcasts and starts a CursorLoader.
 * onLoadFinished sorts each cursor row by its type letter into sixteen tense lists. updateList
 * then turns the lists for this tab into headers and rows and passes a share intent to the host
 * activity. The SMS, email, clipboard and HTML exports read the same lists, so they reflect the
 * last finished load, and a broadcast swaps in a new verb and restarts this cycle.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import verbs.itipton.com.verbconjugationsandroid.ConjugationsActivity;
import verbs.itipton.com.verbconjugationsandroid.Export;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationHeader;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationItem;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationNativeAd;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationValue;
import verbs.itipton.com.verbconjugationsandroid.utils.AppUtils;

/**
 * Implements the loader callbacks itself, so onCreateLoader, onLoadFinished and onLoaderReset run
 * on this instance for URL_LOADER.
 */
public class ConjugationsGroupFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The same instance that updateList later reaches through getListView().getAdapter() and casts
     * back.
     */
    private ArrayAdapter<ConjugationItem> mAdapter;
    /**
     * The only loader id this fragment creates; onCreateLoader returns null for any other id.
     */
    private static final int URL_LOADER = 0;
    enum ExportType {SMS, EMAIL, CLIPBOARD}
    /**
     * -1 means no id has been set, and onCreateLoader then falls back to the "verb_id" argument.
     * The broadcast receiver overwrites this field.
     */
    private long selectedVerbId;
    private String selectedVerbLanguage;
    private String selectedVerbLocalised;
    /**
     * Decides which group of tenses updateList shows; it is set from the ordinal passed as
     * "conj_type".
     */
    private ConjugationsFragment.ConjugationType selectedConjugationType;
    private AdView adView;
    /**
     * Decided once per view in onCreateView. It is true only for non-pro users when the remote
     * config flag "is_native_ads" is on, and updateList then inserts ConjugationNativeAd
     * placeholders.
     */
    private boolean useNativeAds = false;

    /**
     * There are sixteen tense lists, one per type letter A to P in onLoadFinished. Each finished
     * load clears and refills them, and they go to Export in this fixed order.
     */
    private List<ConjugationValue> indikativPrasensTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> indikativPrateritumTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> indikativFuturITense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> indikativPerfektTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> indikativPlusquamperfektTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> indikativFuturIITense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIPrasensTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIPerfektTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIFuturITense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIIPrateritumTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIIPlusquamperfektTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIIFuturITense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIFuturIITense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> konjunktivIIFuturIITense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> partizipTense = new ArrayList<ConjugationValue>();
    private List<ConjugationValue> imperativTense = new ArrayList<ConjugationValue>();

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.conjugations_list_fragment, null);

        FrameLayout adContainerView = rootView.findViewById(R.id.ad_view_container);

        // When ads should not show, the container is hidden and adView is left as it was, so the
        // lifecycle methods below find it null unless an earlier view created one.
        if (!AppUtils.shouldShowAds(getActivity())) {
            // Hide the ad container.
            adContainerView.setVisibility(View.GONE);
        } else {
            // Create a new ad view, destroying the one of an earlier view of this fragment.
            if (adView != null) {
                adView.destroy();
            }
            adView = new AdView(getActivity());
            // With a debugger attached, a fixed ad unit id string is used instead of the
            // banner_ad_unit_id resource.
            if (Debug.isDebuggerConnected()) {
                adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            } else {
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            }
            adContainerView.addView(adView);

            // adView must already be in the container and have its unit id before loadBanner sets
            // the size and requests an ad.
            loadBanner();
        }

        useNativeAds = !AppUtils.isPro(getActivity()) && FirebaseRemoteConfig.getInstance().getBoolean("is_native_ads");

        // Registered on each view creation and unregistered in onDestroyView. The two calls must
        // stay paired, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getActivity().registerReceiver(receiver, new IntentFilter("TAB.REFRESH"));
        Bundle args = getArguments();
        // Arguments are required here. The int is used as an index into ConjugationType.values(),
        // so it must be a valid ordinal or an ArrayIndexOutOfBoundsException follows.
        int selectedConjugationType = args.getInt("conj_type");
        this.selectedVerbId = args.getLong("verb_id", -1);
        this.selectedConjugationType = ConjugationsFragment.ConjugationType.values()[selectedConjugationType];
        this.selectedVerbLocalised = args.getString("verb_localised");
        this.selectedVerbLanguage = args.getString("verb_language");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle fbLog = new Bundle();
        fbLog.putString("name", this.selectedConjugationType.name());
        // Logs one analytics event per view creation, named by the tab's enum constant.
        mFirebaseAnalytics.logEvent("conjugation_tab", fbLog);
        ArrayList<ConjugationItem> items = new ArrayList<ConjugationItem>();
        // The adapter starts empty, and rows appear only after the loader finishes and updateList
        // runs.
        mAdapter = new ConjugationsArrayAdapter(getActivity(), this, items, this.selectedConjugationType, this.selectedVerbLanguage);
        ListView lv = rootView.findViewById(android.R.id.list);
        lv.setAdapter(mAdapter);
        // initLoader reuses an existing loader with this id if there is one, so a recreated view
        // can receive the last cursor again without a new query.
        getLoaderManager().initLoader(URL_LOADER, getArguments(), this);

        return rootView;
    }

    /**
     * Called only from onCreateView after adView exists. Pro users get no request even though the
     * view was added, and the size from AppUtils.getAdSize must be set before loadAd.
     */
    private void loadBanner() {
        if (AppUtils.isPro(getActivity())) {
            return;
        }
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = AppUtils.getAdSize(getActivity());
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Forwards the fragment's pause and resume to the banner, pausing before the superclass call
     * and resuming after it. adView is null when ads were never shown.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner when the fragment itself ends. onCreateView also destroys an older
     * banner before replacing it, so each view has at most one live AdView.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, which ties the receiver to the view's lifetime
        // rather than the fragment's.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Called by the receiver after it changes the selected verb, and skipped when detached because
     * the loader manager and activity need an attached fragment. onCreateLoader reads the updated
     * selectedVerbId, so the original arguments matter only when it is -1. Example: a broadcast
     * with selectedVerbId 42 queries .../verbs/42, while one without that extra sets -1 and the
     * query falls back to "verb_id".
     */
    public void refreshList() {
        if (!isAdded()) {
            Log.i("TLC", "Cannot be refreshed. Fragment not in activity");
            return;
        }
        Bundle bundle = getArguments();
        getLoaderManager().restartLoader(URL_LOADER, bundle, this);
    }

    /**
     * Send SMS intent
     */
    public void sendSms() {
        doExport(ExportType.SMS);
    }

    /**
     * Send EMail intent
     */
    public void sendEmail() {
        doExport(ExportType.EMAIL);
    }

    /**
     * Copy a verb to clipboard
     */
    public void copyTextClipboard() {
        doExport(ExportType.CLIPBOARD);
    }

    /**
     * Builds a new Export from the current fields and tense lists on every call; before the first
     * load finishes, all the lists are empty. Exactly one action runs per ExportType.
     */
    private void doExport(ExportType expType) {
        Export verbExport = new Export(getActivity(), selectedVerbLocalised, selectedVerbLanguage, indikativPrasensTense, indikativPrateritumTense, indikativFuturITense, indikativPerfektTense,
                indikativPlusquamperfektTense, indikativFuturIITense, konjunktivIPrasensTense, konjunktivIPerfektTense, konjunktivIFuturITense,
                konjunktivIIPrateritumTense, konjunktivIIPlusquamperfektTense, konjunktivIIFuturITense, konjunktivIFuturIITense,
                konjunktivIIFuturIITense, partizipTense, imperativTense);
        if (expType == ExportType.SMS) {
            verbExport.sendSMS();
        } else if (expType == ExportType.EMAIL) {
            verbExport.sendEmail();
        } else if (expType == ExportType.CLIPBOARD) {
            verbExport.copyVerbToClipboard();
        }
    }

    /**
     * Takes the same snapshot as doExport. updateList calls this after each refresh, so the host's
     * share action follows the loaded verb.
     */
    public Intent getHtmlShareIntent() {
        Export verbExport = new Export(getActivity(), selectedVerbLocalised, selectedVerbLanguage, indikativPrasensTense, indikativPrateritumTense, indikativFuturITense, indikativPerfektTense,
                indikativPlusquamperfektTense, indikativFuturIITense, konjunktivIPrasensTense, konjunktivIPerfektTense, konjunktivIFuturITense,
                konjunktivIIPrateritumTense, konjunktivIIPlusquamperfektTense, konjunktivIIFuturITense, konjunktivIFuturIITense,
                konjunktivIIFuturIITense, partizipTense, imperativTense);
        return verbExport.getHtmlShareIntent();
    }

    /**
     * Handles only the "TAB.REFRESH" action. A missing extra sets the id to -1 and the language or
     * localised name to null, and those values feed the next load and export.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("TAB.REFRESH".equals(intent.getAction())) {
                selectedVerbId = intent.getLongExtra("selectedVerbId", -1);
                selectedVerbLanguage = intent.getStringExtra("selectedVerbLanguage");
                selectedVerbLocalised = intent.getStringExtra("selectedVerbLocalised");
                refreshList();
            }
        }

    };

    /**
     * Rebuilds the visible rows for the selected tab. Each non-empty tense adds a header followed
     * by its rows, and an empty tense is skipped entirely. Native ad placeholders sit at fixed
     * positions and are added even when the tenses around them are empty. The display order is not
     * the letter order: the indicative tab shows A, an ad, D, B, E, C, an ad, F.
     */
    public void updateList() {
        ArrayList<ConjugationItem> items = new ArrayList<ConjugationItem>();
        final SharedPreferences prefs = getActivity().getSharedPreferences(AppUtils.getPreferencesKey(getContext()), Context.MODE_PRIVATE);
        // Defaults to true, which gives headers the translated string resource; false picks each
        // header's "_german" variant.
        boolean translateDescriptions = prefs.getBoolean("descriptions_translated", true);

        // Example: CONJUGATIONS_OTHER with both lists filled and native ads on gives the partizip
        // header and rows, an ad, then the imperativ header and rows.
        if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_IND) {
            if (!indikativPrasensTense.isEmpty()) {
                ConjugationHeader indHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.indikativPrasens) : getString(R.string.indikativPrasens_german));
                items.add(indHeader);
                items.addAll(indikativPrasensTense);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd());
            }
            if (!indikativPerfektTense.isEmpty()) {
                ConjugationHeader indHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.indikativPerfekt) : getString(R.string.indikativPerfekt_german));
                items.add(indHeader);
                items.addAll(indikativPerfektTense);
            }
            if (!indikativPrateritumTense.isEmpty()) {
                ConjugationHeader indHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.indikativPrateritum) : getString(R.string.indikativPrateritum_german));
                items.add(indHeader);
                items.addAll(indikativPrateritumTense);
            }
            if (!indikativPlusquamperfektTense.isEmpty()) {
                ConjugationHeader indHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.indikativPlusquamperfekt) : getString(R.string.indikativPlusquamperfekt_german));
                items.add(indHeader);
                items.addAll(indikativPlusquamperfektTense);
            }
            if (!indikativFuturITense.isEmpty()) {
                ConjugationHeader indHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.indikativFuturI) : getString(R.string.indikativFuturI_german));
                items.add(indHeader);
                items.addAll(indikativFuturITense);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd());
            }
            if (!indikativFuturIITense.isEmpty()) {
                ConjugationHeader indHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.indikativFuturII) : getString(R.string.indikativFuturII_german));
                items.add(indHeader);
                items.addAll(indikativFuturIITense);
            }
        } else if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_SUB) {
            if (!konjunktivIPrasensTense.isEmpty()) {
                ConjugationHeader kkHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIPrasens) : getString(R.string.konjunktivIPrasens_german));
                items.add(kkHeader);
                items.addAll(konjunktivIPrasensTense);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd());
            }
            if (!konjunktivIPerfektTense.isEmpty()) {
                ConjugationHeader kkHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIPerfekt) : getString(R.string.konjunktivIPerfekt_german));
                items.add(kkHeader);
                items.addAll(konjunktivIPerfektTense);
            }
            if (!konjunktivIIPrateritumTense.isEmpty()) {
                ConjugationHeader kkHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIIPrateritum) : getString(R.string.konjunktivIIPrateritum_german));
                items.add(kkHeader);
                items.addAll(konjunktivIIPrateritumTense);
            }
            if (!konjunktivIIPlusquamperfektTense.isEmpty()) {
                ConjugationHeader kkHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIIPlusquamperfekt) : getString(R.string.konjunktivIIPlusquamperfekt_german));
                items.add(kkHeader);
                items.addAll(konjunktivIIPlusquamperfektTense);
            }
            if (!konjunktivIFuturITense.isEmpty()) {
                ConjugationHeader kkHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIFuturI) : getString(R.string.konjunktivIFuturI_german));
                items.add(kkHeader);
                items.addAll(konjunktivIFuturITense);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd());
            }
            if (!konjunktivIFuturIITense.isEmpty()) {
                ConjugationHeader kkHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIFuturII) : getString(R.string.konjunktivIFuturII_german));
                items.add(kkHeader);
                items.addAll(konjunktivIFuturIITense);
            }
        } else if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_CON) {
            if (!konjunktivIIFuturITense.isEmpty()) {
                ConjugationHeader konHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIIFuturI) : getString(R.string.konjunktivIIFuturI_german));
                items.add(konHeader);
                items.addAll(konjunktivIIFuturITense);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd());
            }
            if (!konjunktivIIFuturIITense.isEmpty()) {
                ConjugationHeader konHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.konjunktivIIFuturII) : getString(R.string.konjunktivIIFuturII_german));
                items.add(konHeader);
                items.addAll(konjunktivIIFuturIITense);
            }
        } else if (selectedConjugationType == ConjugationsFragment.ConjugationType.CONJUGATIONS_OTHER) {
            if (!partizipTense.isEmpty()) {
                ConjugationHeader otherHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.partizip) : getString(R.string.partizip_german));
                items.add(otherHeader);
                items.addAll(partizipTense);
            }
            if (useNativeAds) {
                items.add(new ConjugationNativeAd());
            }
            if (!imperativTense.isEmpty()) {
                ConjugationHeader otherHeader = new ConjugationHeader(translateDescriptions ? getString(R.string.imperativ) : getString(R.string.imperativ_german));
                items.add(otherHeader);
                items.addAll(imperativTense);
            }
        }
        // Clears and refills the adapter attached in onCreateView, then notifies once. getListView
        // needs the view to exist.
        ConjugationsArrayAdapter adapter = (ConjugationsArrayAdapter) getListView().getAdapter();
        adapter.clear();
        for (int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }
        adapter.notifyDataSetChanged();
        // Only the two known host activity types receive the share intent; with any other host the
        // intent is built but not passed on.
        Intent htmlShareIntent = getHtmlShareIntent();
        if (getActivity() instanceof ConjugationsActivity) {
            ((ConjugationsActivity)getActivity()).setShareIntent(htmlShareIntent);
        } else if (getActivity() instanceof IndexActivity) {
            ((IndexActivity)getActivity()).setShareIntent(htmlShareIntent);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = new String[] { "_id", "pronoun", "verb", "type", "voice_file" };
        long _selectedVerbId = selectedVerbId;
        // -1 is the field's unset marker. args.getLong without a default returns 0 when "verb_id"
        // is absent.
        if (selectedVerbId == -1 && args != null) {
            _selectedVerbId = args.getLong("verb_id");
        }
        Uri uri = Uri.withAppendedPath(Uri.parse("content://" + String.format("%s.VerbContentProvider", getActivity().getPackageName()) + "/verbs"), Long.toString(_selectedVerbId));
        switch (id) {
            case URL_LOADER:
                return new CursorLoader(getActivity(), uri, projection, null, null, "type");
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every list is emptied first so that a restarted loader does not append to the previous
        // verb's rows.
        indikativPrasensTense.clear();
        indikativPrateritumTense.clear();
        indikativFuturITense.clear();
        indikativPerfektTense.clear();
        indikativPlusquamperfektTense.clear();
        indikativFuturIITense.clear();
        konjunktivIPrasensTense.clear();
        konjunktivIPerfektTense.clear();
        konjunktivIFuturITense.clear();
        konjunktivIIPrateritumTense.clear();
        konjunktivIIPlusquamperfektTense.clear();
        konjunktivIIFuturITense.clear();
        konjunktivIFuturIITense.clear();
        konjunktivIIFuturIITense.clear();
        partizipTense.clear();
        imperativTense.clear();
        // A null or empty cursor leaves every list empty. updateList still runs and shows at most
        // the native ad placeholders.
        if (cursor != null && cursor.moveToFirst()) {
            // Column indexes are looked up once, since the projection is the same for every row.
            int pronounColumn = cursor.getColumnIndex("pronoun");
            int verbColumn = cursor.getColumnIndex("verb");
            int typeColumn = cursor.getColumnIndex("type");
            int audioFileColumn = cursor.getColumnIndex("voice_file");
            do {
                String pronoun = cursor.getString(pronounColumn);
                String verb = cursor.getString(verbColumn);
                String vClass = cursor.getString(typeColumn);
                String audioFile = cursor.getString(audioFileColumn);
                // Each type letter from A to P maps to one list, and a row with any other or a
                // null type is dropped. Rows keep the cursor's order within each list.
                if ("A".equals(vClass)) {
                    indikativPrasensTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("B".equals(vClass)) {
                    indikativPrateritumTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("C".equals(vClass)) {
                    indikativFuturITense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("D".equals(vClass)) {
                    indikativPerfektTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("E".equals(vClass)) {
                    indikativPlusquamperfektTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("F".equals(vClass)) {
                    indikativFuturIITense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("G".equals(vClass)) {
                    konjunktivIPrasensTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("H".equals(vClass)) {
                    konjunktivIPerfektTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("I".equals(vClass)) {
                    konjunktivIFuturITense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("J".equals(vClass)) {
                    konjunktivIIPrateritumTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("K".equals(vClass)) {
                    konjunktivIIPlusquamperfektTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("L".equals(vClass)) {
                    konjunktivIIFuturITense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("M".equals(vClass)) {
                    konjunktivIFuturIITense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("N".equals(vClass)) {
                    konjunktivIIFuturIITense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("O".equals(vClass)) {
                    partizipTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                } else if ("P".equals(vClass)) {
                    imperativTense.add(new ConjugationValue(pronoun, verb, audioFile, vClass));
                }
            } while (cursor.moveToNext());
        }
        // Runs after every load, empty or not, so the adapter and share intent always match the
        // latest cursor.
        updateList();
    }

    /**
     * Does nothing: the tense lists and adapter keep their last contents after a reset, and this
     * fragment never stores the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
