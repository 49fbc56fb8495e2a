/*
 * A LinearLayout that inflates the guide_page layout into itself and shows one bitmap. Only the
 * Context-and-Bitmap constructor does this; the other two constructors build an empty
 * LinearLayout.
 */
package com.ralberia.app.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralberia.app.R;

public class ImagePage extends LinearLayout {
	private LayoutInflater layoutInflater;
	private Context context;
	private View view;
	private ImageView imageView;

	public ImagePage(Context context) {
		super(context);

	}
	public ImagePage(Context context, Bitmap bitmap) {
		super(context);
		initViews(context);
		imageView.setImageBitmap(bitmap);
	}
	

	public ImagePage(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	private void initViews(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		// Passing `this` as the root attaches the inflated layout to this view. The returned view
		// is this layout, so the image is found among its children.
		view = layoutInflater.inflate(R.layout.guide_page, this);
		imageView = (ImageView) view.findViewById(R.id.iv_guide_img);
	}

}
