/*
 * Reacts to one row's checkbox. A check stores that row's shieldedId under its position and
 * reports a selection. An uncheck removes the position, and reports no selection only once the map
 * is empty.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

class ShieldCheckListener implements CompoundButton.OnCheckedChangeListener{
    final int position;
    final ShieldAdapter adapter;

    ShieldCheckListener(ShieldAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.checkedPositions.put(position + "", adapter.items.get(position).getShieldedId() + "");
            adapter.callback.onSelectionChanged(true, adapter.checkedPositions);
        } else {
            adapter.checkedPositions.remove(position + "");
            // Unchecking one of three checked rows sends nothing; only removing the last entry
            // calls back with false.
            if (adapter.checkedPositions == null || adapter.checkedPositions.size() != 0) return;
            adapter.callback.onSelectionChanged(false, adapter.checkedPositions);
        }

    }
}
