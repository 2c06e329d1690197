/*
 * Sets the title text and icon of a header layout inside a given view; the static setHeader needs
 * no Header instance or stored activity.
 */
package com.pelvorix.nicsi.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvorix.nicsi.aangansevika.R;

public class Header {

    Activity activity;

   public Header(Activity activity1){
        activity=activity1;
    }
    /**
     * The view must contain both the img_header and text_header views; if either lookup returns
     * null, the setText or setImageResource call throws.
     */
    public static void  setHeader(String headerString,int imageid,View view){
        ImageView imageView = (ImageView) view.findViewById(R.id.img_header);
        TextView textView = (TextView) view.findViewById(R.id.text_header);
        textView.setText(headerString);
        imageView.setImageResource(imageid);

    }
}
