package com.normerio.weidianle;

/**
 * Styleable attribute arrays, each with the offsets used to read its values.
 */
public final class StyleableIds {

   /** Attributes that can be used with a MyButton.
    @see #MyButton_android_text
    @see #MyButton_textColor
    @see #MyButton_textSize
    */
   public static final int[] MyButton = {
           0x0101014f, 0x7f010006, 0x7f010007
   };
   /**
    <p>This symbol is the offset where the {@link android.R.attr#text}
    attribute's value can be found in the {@link #MyButton} array.
    */
   public static final int MyButton_android_text = 0;
   /**
    * These offsets index the MyButton array, so each must stay below its length of three.
    */
   public static final int MyButton_textColor = 1;
   public static final int MyButton_textSize = 2;

   /** Attributes that can be used with a RoundedImageView.
    @see #RoundedImageView_android_scaleType
    @see #RoundedImageView_border_color
    @see #RoundedImageView_border_width
    @see #RoundedImageView_corner_radius
    @see #RoundedImageView_mutate_background
    @see #RoundedImageView_oval
    */
   public static final int[] RoundedImageView = {
           0x0101011d, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
           0x7f010005
   };
   /**
    <p>This symbol is the offset where the {@link android.R.attr#scaleType}
    attribute's value can be found in the {@link #RoundedImageView} array.
    */
   public static final int RoundedImageView_android_scaleType = 0;
   /**
    * Offsets here do not follow declaration order: border_color is 3, border_width 2,
    * corner_radius 1. Each value is a position in the RoundedImageView array, so reordering that
    * array means renumbering these.
    */
   public static final int RoundedImageView_border_color = 3;
   public static final int RoundedImageView_border_width = 2;
   public static final int RoundedImageView_corner_radius = 1;
   public static final int RoundedImageView_mutate_background = 4;
   public static final int RoundedImageView_oval = 5;

   /** Attributes that can be used with a Theme.
    @see #Theme_textAppearanceMedium
    */
   public static final int[] Theme = {
           0x7f010000
   };
   /**
    * Theme holds one attribute, so 0 is its only valid offset.
    */
   public static final int Theme_textAppearanceMedium = 0;
}
