/*
 * Runs one CursorLoader on VerbContentProvider.VERBS_URI and shows its cursor through a
 * SimpleCursorAdapter, whose source columns and target views come from the base class. The adapter
 * starts with no cursor; onLoadFinished swaps the loaded one in and onLoaderReset takes it out. A
 * tap reads the verb and its translation from the tapped row and passes them, with the row's id,
 * to IndexActivity.showConjugations.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/**
 * Lists every verb of the bundled database, sorted by the simplified spelling; a pick opens the
 * verb's conjugations.
 */
public class VerbListFragment extends BaseVerbListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id, which only needs to be unique within this fragment's LoaderManager.
     */
    private static final int VERBS_LOADER = 0;

    private SimpleCursorAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.verb_list_item, null,
                getViewFromColumns(), getBindToColumns(), 0);
        setListAdapter(mAdapter);
        // initLoader reuses a loader that survives a configuration change, so the existing cursor
        // is delivered again rather than queried anew.
        getLoaderManager().initLoader(VERBS_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] columns = getViewFromColumns();
        // VERBS joins the favourite table, which has an _id of its own.
        String[] projection = new String[]{"verb._id", columns[0], columns[1]};
        return new CursorLoader(getActivity(), VerbContentProvider.VERBS_URI, projection, null, null,
                getSimplifiedLanguageField());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor does not close the old cursor, because the loader owns and closes the cursors
        // it delivers.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        String[] columns = getViewFromColumns();
        // Of the two shown columns, the translation is the one that is not the language field: if
        // the language field comes first the translation is the second column, otherwise the
        // first.
        String translationColumn = columns[0].equals(getLanguageField()) ? columns[1] : columns[0];
        ((IndexActivity) getActivity()).showConjugations(id,
                cursor.getString(cursor.getColumnIndex(getLanguageField())),
                cursor.getString(cursor.getColumnIndex(translationColumn)));
    }
}
