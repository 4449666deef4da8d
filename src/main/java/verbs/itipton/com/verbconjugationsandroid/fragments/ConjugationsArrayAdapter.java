/*
 * Styles each row by the kind of item behind it. The base ArrayAdapter writes the item's
 * toString() into a simple_list_item_1 TextView, and getView then makes header rows bold on grey
 * and every other row plain on a transparent background.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationHeader;
import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationItem;

/**
 * Shows the rows of one conjugations tab: a tense's title in bold on a shaded row, then its forms.
 */
public class ConjugationsArrayAdapter extends ArrayAdapter<ConjugationItem> {

    private static final int HEADER_BACKGROUND = Color.rgb(0xE0, 0xE0, 0xE0);

    public ConjugationsArrayAdapter(Activity activity, ConjugationsGroupFragment fragment, List<ConjugationItem> items,
                                    ConjugationsFragment.ConjugationType conjugationType, String verbLanguage) {
        // simple_list_item_1's root is a TextView, which is what lets getView cast the row.
        super(activity, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        boolean header = getItem(position) instanceof ConjugationHeader;
        // Both branches set typeface and background, since a recycled convertView may otherwise
        // carry a header's style into a form row.
        view.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        view.setBackgroundColor(header ? HEADER_BACKGROUND : Color.TRANSPARENT);
        return view;
    }
}
