/*
 * Grid adapter for the home page's recommended shops; every call reads rows straight from the
 * fragment's shopList, whose entries are maps keyed by field name. Cells are recycled through a
 * ShopItemHolder kept as the view tag.
 */
package com.normerio.weidianle.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.view.RoundedImageView;

import java.util.Map;

/*
 * 商店推荐适配器
 */
class ShopGridAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	final HomePageFragment fragment;

	public ShopGridAdapter(HomePageFragment homepagefragment, Context context) {
		super();
		fragment = homepagefragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be bound before data exists.
		return fragment.shopList != null ? fragment.shopList.size() :0 ;
	}

	@Override
	public Object getItem(int i) {
		return fragment.shopList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		ShopItemHolder holder;
		// Only a new cell is inflated, searched for its views and styled; a recycled one takes its
		// holder from the tag.
		if (view == null) {
			holder = new ShopItemHolder(fragment);
			// A null parent means the item layout's own root layout params are not applied.
			view = inflater.inflate(R.layout.grid_view_shop_item, null);
			holder.imageView = (RoundedImageView) view.findViewById(R.id.item_shop_image);
			holder.nameView = (TextView) view.findViewById(R.id.item_shop_name);
			holder.addrView = (TextView) view.findViewById(R.id.item_shop_addAr);
			view.setTag(holder);
			view.setPadding(8, 8, 8, 8);
			view.setBackgroundResource(R.drawable.layout_background_color);// 设置背景色
		} else {
			holder = (ShopItemHolder) view.getTag();
		}

		//商店名称
		holder.nameView.setText((String) ((Map)fragment.shopList.get(i)).get("shopName"));
		//商店地址
		holder.addrView.setText((String) ((Map)fragment.shopList.get(i)).get("shopAddr"));
		//显示网络图片
		fragment.imageLoader.display(holder.imageView, (String) ((Map)fragment.shopList.get(i)).get("shopPictureUrl"), R.drawable.icon_default_img);

		return view;
	}
	
}
