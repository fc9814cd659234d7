/*
 * Opens ProductDetailsActivity for the tapped row of the ShopProductActivity list. The row's
 * productId is passed as an intent extra, and the launch uses the magnify-fade transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;

import java.util.HashMap;

class ShopProductItemClickListener implements AdapterView.OnItemClickListener {
    final ShopProductActivity activity;

    ShopProductItemClickListener(final ShopProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Each item is one of the maps built by the response callback, where productId holds the
        // reply's id field.
        final HashMap item = (HashMap)this.activity.productList.getItemAtPosition(position);
        // The id is kept on the activity as productId and is also passed to the details screen.
        this.activity.productId = (String)item.get("productId");
        final Intent intent = new Intent(this.activity.getApplicationContext(), ProductDetailsActivity.class);
        intent.putExtra("productId", this.activity.productId);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }
}
