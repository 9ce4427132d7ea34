// Stand-in for AndroidX AppCompat's SearchView: a search button that opens a query field with a close button,
// children carrying AppCompat's ids.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

public class SearchView extends LinearLayout {

    /** a: the query text changed; b: the query was submitted. */
    public interface OnQueryTextListener {
        void a(String newText);

        void b(String query);
    }

    private final ImageView searchButton;
    private final AutoCompleteTextView queryText;
    private final ImageView closeButton;
    private OnQueryTextListener listener;
    private int maxWidth;

    public SearchView(Context context) {
        super(context);
        searchButton = new ImageView(context);
        searchButton.setId(R.id.search_button);
        queryText = new AutoCompleteTextView(context);
        queryText.setId(R.id.search_src_text);
        queryText.setSingleLine(true);
        queryText.setHint(R.string.search);
        // The close button gets no click listener in this stub, so tapping it does nothing, unlike
        // AppCompat's SearchView, which clears the query.
        closeButton = new ImageView(context);
        closeButton.setId(R.id.search_close_btn);
        addView(searchButton);
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(closeButton);
        onActionViewCollapsed();
        searchButton.setOnClickListener(v -> {
            searchButton.setVisibility(GONE);
            queryText.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
            queryText.requestFocus();
        });
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.a(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            // This submits even an empty query, unlike AppCompat, which ignores a blank submit.
            if (listener != null) listener.b(queryText.getText().toString());
            return true;
        });
    }

    public void setSearchableInfo(SearchableInfo info) {
        if (info != null && info.getHintId() != 0) queryText.setHint(info.getHintId());
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    /** Collapses to the search button. */
    public void onActionViewCollapsed() {
        // This stub only swaps visibility, so typed text survives a collapse; AppCompat's
        // onActionViewCollapsed also empties the query and clears focus.
        searchButton.setVisibility(VISIBLE);
        queryText.setVisibility(GONE);
        closeButton.setVisibility(GONE);
    }

    /** Takes the focus off the query field. */
    @Override
    public void clearFocus() {
        queryText.clearFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
