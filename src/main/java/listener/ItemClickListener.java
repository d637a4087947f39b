package listener;

import android.view.View;

/** A click on a list's row. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
