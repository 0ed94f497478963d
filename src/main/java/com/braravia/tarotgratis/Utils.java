/*
 * Adjusts how pickers and images look: the divider color of NumberPicker and DatePicker wheels is
 * replaced through reflection and a walk of the view tree, and a bitmap can be cut into a circle.
 * The DatePicker helper finds each wheel and reuses the NumberPicker helper, so both rely on the
 * platform's internal layout and field names.
 */
package com.braravia.tarotgratis;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * Helper class for applying looks to views
 *
 */
public class Utils {

    /**
     * Finds NumberPicker's private mSelectionDivider field by name and replaces it with a plain
     * ColorDrawable. If no such field exists, nothing changes, and reflection errors are only
     * printed.
     */
    public static void setNumberPickerDividerColor(NumberPicker np, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(np, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // Center-crops to a square of the shorter side, e.g. 300x200 becomes 200x200, so the oval
        // drawn below is a circle.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()), Math.min(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The opaque oval acts only as a mask; its color does not show in the result.
        canvas.drawOval(rectF, paint);

        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // SRC_IN keeps bitmap pixels only where the oval was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Assumes the spinner layout: the first child's first child holds the wheels, and its first
     * three children are treated as NumberPickers. Missing children come back null and are
     * skipped; a child of another type raises ClassCastException, which is printed, and any later
     * wheels are left unchanged.
     */
    public static void setDatePickerDividerColor(DatePicker datePicker, int color) {
        LinearLayout llFirst;
        LinearLayout mSpinners;
        NumberPicker picker;
        try {
            llFirst = (LinearLayout) datePicker.getChildAt(0);
            if (llFirst != null) {
                mSpinners = (LinearLayout) llFirst.getChildAt(0);
                if (mSpinners != null) {
                    for (int i = 0; i < 3; i++) {
                        picker = (NumberPicker) mSpinners.getChildAt(i);
                        if (picker != null) {
                            Utils.setNumberPickerDividerColor(picker, color);
                        }
                    }
                }
            }
        } catch (ClassCastException e1) {
            e1.printStackTrace();
        }
    }
}
