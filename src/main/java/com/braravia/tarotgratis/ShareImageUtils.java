/*
 * Renders square images for sharing tarot results and saves each one as a PNG file in app-private
 * storage. Each create…Image method runs in the same order: it makes a blank bitmap, paints the
 * gradient, draws a title (and a date for the dated variants), draws one to three card bitmaps
 * with centred names, draws a sentence-truncated description, a button image and a footer, and
 * then calls saveImageToFile. All text goes through drawText, which lays out white centred text in
 * a band 944 px wide that callers shift 40 px to the right. Card and button bitmaps are forced to
 * fixed sizes by getResizedBitmap. Every call writes the same file name, so each new image
 * replaces the previous one.
 */
package com.braravia.tarotgratis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.braravia.tarotgratis.card.GameResultCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Holds only static helpers and keeps no state; every coordinate is an absolute pixel position on
 * the 1024 × 1024 canvas from createBlankBitmap.
 */
public class ShareImageUtils {
    /**
     * RGB_565 uses two bytes per pixel and has no alpha channel, so the canvas takes about 2 MB.
     * OutOfMemoryError is unchecked, and it is only declared here, not caught.
     */
    public static Bitmap createBlankBitmap () throws OutOfMemoryError {
        // Square canvas
        Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.RGB_565);
        bitmap.setDensity(320);
        return bitmap;
    }

    public static Canvas drawGradientBackground (Canvas canvas) {
        // The gradient runs vertically from y = 0 to y = canvas width. That equals the height on
        // the square canvas, so the colour blends from top to bottom, and CLAMP holds the end
        // colours beyond that span.
        LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                0,
                canvas.getWidth(),
                Color.parseColor("#4c2b5c"),
                Color.parseColor("#9e21b4"),
                Shader.TileMode.CLAMP);
        Paint gradientPaint = new Paint();
        gradientPaint.setShader(linearGradient);
        RectF r = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(r, gradientPaint);
        // Returns the same canvas it drew on; callers reassign the result only out of form.
        return canvas;
    }

    public static Bitmap loadCardBitmap (Context context, int imageId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off, the resource is decoded at its stored pixel size whatever the screen
        // density, so the resize below starts from the same pixels on every device.
        options.inScaled = false;

        Bitmap cardBitmap = BitmapFactory.decodeResource(context.getResources(), imageId, options);
        // Every card is forced to 75 px wide by 150 px tall, whatever its source aspect ratio.
        cardBitmap = ShareImageUtils.getResizedBitmap(cardBitmap, 75, 150);
        return cardBitmap;
    }

    public static void createCoupleTarotImage (Context context,
                                               List<GameResultCard> cards,
                                               String text) {
        // The 80 px margin gives a content width of 1024 − 80 = 944, and the 40 px half of it is
        // the left shift that centres that band.
        int fullSizePixelOffset = 80;
        int halfSizePixelOffset = 40;
        int cardSizeHalf = 150;
        int oneSizeTextSize = 34;
        int twoSizeTextSize = 24;
        int smallOffset = 24;
        int cardOffset = 150;

        // Keeps whole period-separated pieces while their running length stays under 380
        // characters.
        String shortText = truncateToSentences(text, 380);

        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(),
                "Poppins-Regular.ttf");

        Bitmap bitmap = createBlankBitmap();
        Canvas canvas = new Canvas(bitmap);

        int contentWidth = canvas.getWidth() - fullSizePixelOffset;

        // Draw background
        canvas = drawGradientBackground(canvas);

        // Draw the Title
        StaticLayout gameName = drawText(typeface, oneSizeTextSize, contentWidth, context.getString(R.string.game_name_couple));

        canvas.save();
        canvas.translate(halfSizePixelOffset, smallOffset);
        gameName.draw(canvas);
        canvas.restore();

        Bitmap cardBitmap;

        // Draw the first card
        cardBitmap = loadCardBitmap(context, cards.get(0).imageId);

        canvas.save();
        // Base card x is contentWidth / 2 + 40 - 75 = 472 + 40 - 75 = 437. The first card sits
        // 150 px left of that, at 287.
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75 - cardSizeHalf, cardOffset, null);
        canvas.restore();

        StaticLayout firstCardName = drawText(typeface, twoSizeTextSize, contentWidth, cards.get(0).name);

        canvas.save();
        // The name layout is 944 wide and centred, so shifting it by −150 + 40 = −110 puts the
        // text centre at −110 + 472 = 362, which is 150 px left of the canvas centre at 512.
        canvas.translate(-cardSizeHalf + halfSizePixelOffset, 455);
        firstCardName.draw(canvas);
        canvas.restore();

        // Draw the second card
        cardBitmap = loadCardBitmap(context, cards.get(1).imageId);

        canvas.save();
        // The second card sits at 437 + 150 = 587, mirroring the first card around the base x of
        // 437.
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75 + cardSizeHalf, cardOffset, null);
        canvas.restore();

        StaticLayout secondCardName = drawText(typeface, twoSizeTextSize, contentWidth, cards.get(1).name);

        canvas.save();
        // Shifting by 150 + 40 = 190 puts this name's centre at 190 + 472 = 662.
        canvas.translate(cardSizeHalf + halfSizePixelOffset, 455);
        secondCardName.draw(canvas);
        canvas.restore();

        // Draw the description

        StaticLayout textLayout = drawText(typeface, oneSizeTextSize, contentWidth, shortText);

        canvas.save();
        // The description starts at y = 550, below the card names drawn at y = 455.
        canvas.translate(halfSizePixelOffset, 550);
        textLayout.draw(canvas);
        canvas.restore();

        // Draw the Button
        Bitmap buttonBitmap = loadButtonBitmap(context);

        canvas.save();
        // The button is 280 px wide (see loadButtonBitmap), so x = 472 + 40 − 280 = 232; y = 810.
        canvas.drawBitmap(buttonBitmap, contentWidth / 2 + halfSizePixelOffset - buttonBitmap.getWidth(), 100 + 710, null);
        canvas.restore();

        // Draw Footer
        StaticLayout footer = drawText(typeface, oneSizeTextSize, contentWidth, "21tarot.com");

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 840);
        footer.draw(canvas);
        canvas.restore();

        // The finished bitmap goes to disk; nothing is returned, and any write failure is
        // swallowed inside saveImageToFile.
        saveImageToFile(context, bitmap);
    }

    public static void createDailyTarotImage (Context context,
                                              Date date,
                                              List<GameResultCard> cards,
                                              String text) {
        int fullSizePixelOffset = 80;
        int halfSizePixelOffset = 40;
        int cardSize = 300;
        int oneSizeTextSize = 34;
        int twoSizeTextSize = 24;

        // Truncate text
        String shortText = truncateToSentences(text, 380);

        // A long-style date in the default locale, so the subtitle text changes with the device
        // language.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        String strDate = dateFormat.format(date);

        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(),
                "Poppins-Regular.ttf");

        Bitmap bitmap = createBlankBitmap();
        Canvas canvas = new Canvas(bitmap);

        int contentWidth = canvas.getWidth() - fullSizePixelOffset;

        // Draw background
        canvas = drawGradientBackground(canvas);

        // Draw the Title
        StaticLayout gameName = drawText(typeface, oneSizeTextSize, contentWidth, context.getString(R.string.game_name_dailytarot));

        canvas.save();
        canvas.translate(halfSizePixelOffset, 24);
        gameName.draw(canvas);
        canvas.restore();

        // Draw the subtitle
        StaticLayout subtitle = drawText(typeface, twoSizeTextSize + 4, contentWidth, strDate);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 - 30);
        subtitle.draw(canvas);
        canvas.restore();

        Bitmap cardBitmap;

        // Draw the first card
        cardBitmap = loadCardBitmap(context, cards.get(0).imageId);

        canvas.save();
        // The three cards share y = 150 and step by 300 px: x = 437 − 300 = 137 for the left card,
        // 437 for the centre card and 737 for the right card.
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75 - cardSize, 150, null);
        canvas.restore();

        StaticLayout firstCardName = drawText(typeface, twoSizeTextSize, contentWidth, cards.get(0).name);

        canvas.save();
        // The centre of the left name is −300 + 40 + 472 = 212; the names below are centred at 512
        // and 812, each 300 apart like the cards.
        canvas.translate(-cardSize + halfSizePixelOffset, 100 + 350);
        firstCardName.draw(canvas);
        canvas.restore();

        // Draw the second card
        cardBitmap = loadCardBitmap(context, cards.get(1).imageId);

        canvas.save();
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75, 150, null);
        canvas.restore();

        StaticLayout secondCardName = drawText(typeface, twoSizeTextSize, contentWidth, cards.get(1).name);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 350);
        secondCardName.draw(canvas);
        canvas.restore();

        // Draw the third card
        cardBitmap = loadCardBitmap(context, cards.get(2).imageId);

        canvas.save();
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75 + cardSize, 150, null);
        canvas.restore();

        StaticLayout thirdCardName = drawText(typeface, twoSizeTextSize, contentWidth, cards.get(2).name);

        canvas.save();
        canvas.translate(cardSize + halfSizePixelOffset, 100 + 350);
        thirdCardName.draw(canvas);
        canvas.restore();

        StaticLayout textLayout = drawText(typeface, oneSizeTextSize, contentWidth, shortText);

        canvas.save();
        // The description starts at y = 550, 100 px below the names at y = 450.
        canvas.translate(halfSizePixelOffset, 100 + 450);
        textLayout.draw(canvas);
        canvas.restore();

        // Draw the Button
        Bitmap buttonBitmap = loadButtonBitmap(context);

        canvas.save();
        canvas.drawBitmap(buttonBitmap, contentWidth / 2 + halfSizePixelOffset - buttonBitmap.getWidth(), 100 + 710, null);
        canvas.restore();

        // Draw Footer
        StaticLayout footer = drawText(typeface, oneSizeTextSize, contentWidth, "21tarot.com");

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 840);
        footer.draw(canvas);
        canvas.restore();

        saveImageToFile(context, bitmap);
    }

    public static void createOneCardDateImage (Context context,
                                               Date date,
                                               GameResultCard card,
                                               String title,
                                               String text) {
        int fullSizePixelOffset = 80;
        int halfSizePixelOffset = 40;
        int oneSizeTextSize = 34;
        // The subtitle uses the same size of 28 that createDailyTarotImage reaches with 24 + 4.
        int twoSizeTextSize = 28;

        // Truncate text
        String shortText = truncateToSentences(text, 380);

        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        String strDate = dateFormat.format(date);

        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(),
                "Poppins-Regular.ttf");

        Bitmap bitmap = createBlankBitmap();
        Canvas canvas = new Canvas(bitmap);

        int contentWidth = canvas.getWidth() - fullSizePixelOffset;

        canvas = drawGradientBackground(canvas);

        // Draw the Title
        StaticLayout gameName = drawText(typeface, oneSizeTextSize, contentWidth, title);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 24);
        gameName.draw(canvas);
        canvas.restore();

        // Draw the subtitle
        StaticLayout subtitle = drawText(typeface, twoSizeTextSize, contentWidth, strDate);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 70);
        subtitle.draw(canvas);
        canvas.restore();


        // Draw the card
        Bitmap cardBitmap = loadCardBitmap(context, card.imageId);

        canvas.save();
        // The single card uses the base x of 437 at y = 150, leaving room for the title and the
        // date subtitle above it.
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75, 150, null);
        canvas.restore();

        // A literal size of 24 matches the card-name size of the other layouts, because
        // twoSizeTextSize here is 28.
        StaticLayout cardName = drawText(typeface, 24, contentWidth, card.name);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 350);
        cardName.draw(canvas);
        canvas.restore();

        StaticLayout textLayout = drawText(typeface, oneSizeTextSize, contentWidth, shortText);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 450);
        textLayout.draw(canvas);
        canvas.restore();

        // Draw the Button
        Bitmap buttonBitmap = loadButtonBitmap(context);

        canvas.save();
        canvas.drawBitmap(buttonBitmap, contentWidth / 2 + halfSizePixelOffset - buttonBitmap.getWidth(), 100 + 710, null);
        canvas.restore();

        // Draw Footer
        StaticLayout footer = drawText(typeface, oneSizeTextSize, contentWidth, "21tarot.com");

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 840);
        footer.draw(canvas);
        canvas.restore();

        saveImageToFile(context, bitmap);
    }

    public static void createOneCardImage (Context context,
                                           GameResultCard card,
                                           String title,
                                           String text) {
        int fullSizePixelOffset = 80;
        int halfSizePixelOffset = 40;
        int oneSizeTextSize = 34;
        int twoSizeTextSize = 24;

        String shortText = truncateToSentences(text, 380);
        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(),
                "Poppins-Regular.ttf");

        Bitmap bitmap = createBlankBitmap();
        Canvas canvas = new Canvas(bitmap);

        int contentWidth = canvas.getWidth() - fullSizePixelOffset;

        // Draw background
        canvas = drawGradientBackground(canvas);


        // Draw the Title
        StaticLayout gameName = drawText(typeface, oneSizeTextSize, contentWidth, title);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 24);
        gameName.draw(canvas);
        canvas.restore();

        // Draw the card
        Bitmap cardBitmap = loadCardBitmap(context, card.imageId);

        canvas.save();
        // With no date subtitle, the card moves up to y = 115. Its name follows at 415, and the
        // description at 490 instead of 550.
        canvas.drawBitmap(cardBitmap, contentWidth / 2 + halfSizePixelOffset - 75, 100 + 15, null);
        canvas.restore();

        StaticLayout cardName = drawText(typeface, twoSizeTextSize, contentWidth, card.name);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 300 + 15);
        cardName.draw(canvas);
        canvas.restore();

        // Draw the description
        StaticLayout textLayout = drawText(typeface, oneSizeTextSize, contentWidth, shortText);

        canvas.save();
        canvas.translate(halfSizePixelOffset, 490);
        textLayout.draw(canvas);
        canvas.restore();

        // Draw the Button
        Bitmap buttonBitmap = loadButtonBitmap(context);

        canvas.save();
        canvas.drawBitmap(buttonBitmap, contentWidth / 2 + halfSizePixelOffset - buttonBitmap.getWidth(), 100 + 710, null);
        canvas.restore();

        // Draw Footer
        StaticLayout footer = drawText(typeface, oneSizeTextSize, contentWidth, "21tarot.com");

        canvas.save();
        canvas.translate(halfSizePixelOffset, 100 + 840);
        footer.draw(canvas);
        canvas.restore();

        saveImageToFile(context, bitmap);
    }

    /**
     * Resizes the button to 280 × 50; every caller uses getWidth() (280) to position it.
     */
    public static Bitmap loadButtonBitmap(Context context) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap buttonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.getit, options);
        buttonBitmap = ShareImageUtils.getResizedBitmap(buttonBitmap, 280, 50);
        return buttonBitmap;
    }

    /**
     * contentWidth is the layout width. Callers pass 1024 - 80 = 944 and translate by 40, so the
     * centered text sits in a band with 40 px margins on both sides of the 1024 px canvas. text
     * must not be null.
     */
    public static StaticLayout drawText(Typeface typeface, int textSize, int contentWidth, String text) {
        // These ints widen to float when passed to the layout APIs.
        int lineSpacingMultiplier = 1;
        int lineSpacingExtra = 0;

        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);

        // StaticLayout.Builder needs API 23. Its setLineSpacing takes the extra spacing first,
        // while the older constructor below takes the multiplier first, so both paths get
        // multiplier 1 and extra 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, contentWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(false)
                    .build();
        }
        // Deprecated constructor for older API levels; the final false turns off font padding,
        // matching setIncludePad(false).
        return new StaticLayout(text, paint, contentWidth, Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    public static void saveImageToFile(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. The whole encoded image is
        // held in memory before anything is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();

        try {
            // getFileStreamPath and openFileOutput name the same file in the app's private files
            // directory. It is deleted first, although MODE_PRIVATE would also overwrite it.
            File cacheFile = context.getFileStreamPath("image.png");
            if (cacheFile != null && cacheFile.exists()) {
                cacheFile.delete();
                Log.v("Image", "File exists. Deleting.");
            }

            // The try-with-resources block closes the stream even if write throws. The outer catch
            // then logs the exception and returns normally.
            try (FileOutputStream fOut = context.openFileOutput("image.png", Context.MODE_PRIVATE)) {
                fOut.write(byteArray);
                fOut.flush();
            }
            Log.v("Image", "Writing file");
        }
        catch (Exception e) {
            Log.v("Image", "Error");
            e.printStackTrace();
        }
    }

    public static String truncateToSentences(String text, int maxLength) {
        String truncated = "";
        int sentenceLength = 0;

        // Splits on literal periods, which drops them along with trailing empty pieces. For
        // example, "Ab. Cd. Ef" gives "Ab", " Cd" and " Ef".
        String[] sentences = text.split("\\.");
        for (String sentence: sentences) {
            // The total counts piece lengths without the removed periods, so the result can exceed
            // maxLength by the number of periods added back. With maxLength 6, the totals 2, 5 and
            // 8 keep "Ab" and " Cd" and stop at " Ef", giving "Ab. Cd.".
            sentenceLength += sentence.length();
            if (sentenceLength < maxLength) {
                if (truncated.length() == 0) {
                    truncated = sentence;
                } else {
                    truncated += "." + sentence;
                }
            } else {
                break;
            }
        }
        // A period is always appended. An empty text, or a first piece that already reaches
        // maxLength, yields just ".", and a null text throws at the split.
        truncated += ".";
        return truncated;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales each axis on its own, so the output always matches the requested size and ignores
        // the source aspect ratio. A 300 × 600 source with a request of 75 × 150 scales by 0.25 on
        // both axes.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // With filter set to false, the bitmap is scaled without bilinear filtering, which is
        // faster but can look blocky.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }
}
