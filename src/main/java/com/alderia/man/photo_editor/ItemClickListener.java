/*
 * Handles a tap on one list position, fixed when the listener is built. It calls the activity's
 * reloadAdForItem with that position and shows designImage with the item's resourceId. It then
 * starts the done button's animation and makes recyclerView visible.
 */
package com.alderia.man.photo_editor;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MainActivity.MenuAdapter adapter;
    final int position;

    ItemClickListener(MainActivity.MenuAdapter menuAdapter, int position) {
        this.adapter = menuAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.reloadAdForItem(this.position);
        this.adapter.activity.designImage.setVisibility(View.VISIBLE);
        this.adapter.activity.designImage.setImageResource(this.adapter.items.get(this.position).resourceId);
        this.adapter.activity.doneButton.startAnimation(this.adapter.activity.animation);
        this.adapter.activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
