/*
 * Lets a list owner receive the position of the tapped row.
 */
package app.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
