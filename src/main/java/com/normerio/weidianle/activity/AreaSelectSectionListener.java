/*
 * Jumps the city list to the first row of the chosen index section, found by the section string's
 * first character; a position of -1 leaves the list unmoved.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.SectionListener;

class AreaSelectSectionListener implements SectionListener {
    final AreaSelectWindow window;

    AreaSelectSectionListener(AreaSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onSectionChanged(String str) {
        int position = window.cityAdapter.getPositionForSection(str.charAt(0));
        if (position != -1) {
            window.cityListView.setSelection(position);
        }
    }
}
