/*
 * Grid adapter for the home page's recommended products; every call reads rows straight from the
 * fragment's recommendList, whose entries are maps keyed by field name. Cells are recycled through
 * a ProductItemHolder kept as the view tag.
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
 * 商品推荐适配器
 */
class ProductGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final HomePageFragment fragment;

	public ProductGridAdapter(HomePageFragment homepagefragment, Context context) {
		super();
		fragment = homepagefragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be bound before any data exists.
		return fragment.recommendList != null ? fragment.recommendList.size() :0;
	}

	@Override
	public Object getItem(int i) {
		return fragment.recommendList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the row id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		ProductItemHolder holder;
		// Only a new cell is inflated, searched for its views and styled; a recycled one takes its
		// holder from the tag.
		if (view == null) {
			holder = new ProductItemHolder(fragment);
			// A null parent means the item layout's own root layout params are not applied.
			view = inflater.inflate(R.layout.recommend_grid_view_item, null);
			holder.imageView = (RoundedImageView) view.findViewById(R.id.item_recommend_image);
			holder.contentView = (TextView) view.findViewById(R.id.item_recommend_content);
			holder.priceView = (TextView) view.findViewById(R.id.item_recommend_price);
			view.setTag(holder);
			view.setPadding(8, 8, 8, 8);
			view.setBackgroundResource(R.drawable.layout_background_color);// 设置背景色
		} else {
			holder = (ProductItemHolder) view.getTag();
		}

		//商品名称
		holder.contentView.setText((String) ((Map)fragment.recommendList.get(i)).get("productName"));
		//商品价格
		holder.priceView.setText((String) ((Map)fragment.recommendList.get(i)).get("productPrice"));
		//显示网络图片
        fragment.imageLoader.display(holder.imageView, (String) ((Map)fragment.recommendList.get(i)).get("productPictureUrl"), R.drawable.icon_default_img);
        return view;
	}
	
}
