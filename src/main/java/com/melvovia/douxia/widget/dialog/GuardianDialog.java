/*
 * Builds a confirmation dialog for buying one guardian item. The message is a colored span text
 * made from a price and a pronoun chosen by sex, with an optional image loaded from a URL and an
 * optional title. The Builder collects these values plus up to two button labels with listeners.
 * create inflates the layout and fills the views. It shows the button row only when at least one
 * label exists, and hides whichever button has no label. setPrice and setSex return nothing, so
 * they are called on the builder apart from the chained setters, before create.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;

public class GuardianDialog extends Dialog {

	public GuardianDialog(Context context) {
		super(context);
	}

	public GuardianDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positive;
		private String negative;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;
		/**
		 * Passed to setCancelable on the created dialog; true by default.
		 */
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setUrl(String url) {
			mUrl = url;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * The listener may be null; the button then shows its label but has no click handler.
		 */
		public Builder setPositiveButton(int positive, OnClickListener listener) {
			this.positive = (String) context.getText(positive);
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positive, OnClickListener listener) {
			this.positive = positive;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negative, OnClickListener listener) {
			this.negative = (String) context.getText(negative);
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negative, OnClickListener listener) {
			this.negative = negative;
			this.negativeListener = listener;
			return this;
		}


		/**
		 * Each call builds and shows a new dialog.
		 */
		public GuardianDialog show() {
			GuardianDialog dialog = create();
			dialog.show();
			return dialog;
		}

		public GuardianDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final GuardianDialog dialog = new GuardianDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_guardian, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView messageView = (TextView) layout.findViewById(R.id.dialog_message);
			// Any value other than "1", including null, selects 她.
			String pronoun = "1".equals(mSex) ? "他" : "她";
			// Each appended segment is followed by a colour: the price and the count 1 use
			// main_red, and the other segments use main_text_black.
			stringBuilder = new SpanUtils().append("是否愿意消费")
					.setForegroundColor(context.getResources().getColor(R.color.main_text_black)).append(mPrice)
					.setForegroundColor(context.getResources().getColor(R.color.main_red)).append("虾米,购买")
					.setForegroundColor(context.getResources().getColor(R.color.main_text_black)).append("1")
					.setForegroundColor(context.getResources().getColor(R.color.main_red))
					.append("个守护符守护")
					.setForegroundColor(context.getResources().getColor(R.color.main_text_black)).append(pronoun)
					.setForegroundColor(context.getResources().getColor(R.color.main_text_black)).create();
			messageView.setText(stringBuilder);
			ImageView guardianView = ((ImageView)layout.findViewById(R.id.iv_guardian));
			// With no URL the image view keeps its layout content; otherwise ImageLoader loads the
			// image with ic_load_none as the placeholder.
			if (!TextUtils.isEmpty(mUrl)) {
				ImageLoader.load(context, mUrl, R.drawable.ic_load_none,guardianView);
			}
			// A title also makes the title_line view visible.
			if (StringUtils.isNotEmpty(mTitle)) {
				((TextView)layout.findViewById(R.id.dialog_title)).setText(mTitle);
				layout.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
			}
			dialog.setCancelable(cancelable);
			// With neither label set, the button row keeps the visibility it has in the layout.
			if (positive == null && negative == null) {
			} else {
				layout.findViewById(R.id.dialog_llyt_btn).setVisibility(View.VISIBLE);
				if (positive != null) {
					Button positiveButton = ((Button)layout.findViewById(R.id.dialog_positive));
					positiveButton.setText(positive);
					if (positiveListener != null) {
						positiveButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The listener gets the dialog and BUTTON_POSITIVE. The click does
								// not dismiss the dialog by itself, so the listener has to.
								positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							}
						});
					}
				} else {
					// No positive label means that button is removed from the row.
					layout.findViewById(R.id.dialog_positive).setVisibility(View.GONE);
				}
				if (negative != null) {
					Button negativeButton = ((Button)layout.findViewById(R.id.dialog_negative));
					negativeButton.setText(negative);
					if (negativeListener != null) {
						negativeButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							}
						});
					}
				} else {
					layout.findViewById(R.id.dialog_negative).setVisibility(View.GONE);
				}
				// The divider is shown only when both buttons are.
				if (positive != null && negative != null) {
					layout.findViewById(R.id.dialog_divider).setVisibility(View.VISIBLE);
				}
			}
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Holds the message text built in create.
		 */
		private SpannableStringBuilder stringBuilder;
		private String mTitle;
		private String mUrl;
		private String mPrice;
		private String mSex;


		/**
		 * Price text inserted into the message; returns nothing, so it cannot be chained.
		 */
		public void setPrice(String price) {
			this.mPrice = price;
		}



		/**
		 * Compared with "1" in create to pick the pronoun.
		 */
		public void setSex(String sex) {
			this.mSex = sex;
		}
	}

}
