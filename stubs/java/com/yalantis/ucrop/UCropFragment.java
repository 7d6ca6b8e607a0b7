/*
 * Stand-in for UCropFragment (com.yalantis:ucrop, not served for AndroidX). It shows the image
 * under a dimmed layer with the crop area (the largest centred area of the requested aspect ratio)
 * left clear, a circle or a rectangle. cropAndSaveImage() cuts that area out of the image, scales
 * it down to the maximum result size, writes it to the destination in the requested format and
 * hands the result (or the error) to the host's UCropFragmentCallback. There is no gesture editing.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {

    public static final String TAG = "UCropFragment";

    private UCropFragmentCallback callback;
    private Bitmap preview;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(args.getInt(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR, Color.BLACK));
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            preview = decode(inflater.getContext(), args.getParcelable(UCrop.EXTRA_INPUT_URI), 1024);
            image.setImageBitmap(preview);
        } catch (IOException e) {
            // shown empty; cropAndSaveImage() reports the error
        }
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new OverlayView(inflater.getContext(), args),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Crops, writes the result and reports it to the callback (on the main thread). */
    public void cropAndSaveImage() {
        Bundle args = requireArguments();
        Context context = requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        callback.loadingProgress(true);
        new Thread(() -> {
            UCropResult result;
            try {
                result = new UCropResult(Activity.RESULT_OK, crop(context, args));
            } catch (Exception e) {
                result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            }
            UCropResult finished = result;
            main.post(() -> {
                callback.loadingProgress(false);
                callback.onCropFinish(finished);
            });
        }, "ucrop-save").start();
    }

    private static Intent crop(Context context, Bundle args) throws IOException {
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) throw new IOException("Input or output Uri missing");
        Bitmap source = decode(context, input, 4096);
        Rect area = cropArea(source.getWidth(), source.getHeight(), aspect(args));
        int width = area.width(), height = area.height();
        int maxX = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0), maxY = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            width = Math.max(1, Math.round(width * scale));
            height = Math.max(1, Math.round(height * scale));
        }
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(source, area, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        String formatName = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        int quality = args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            if (out == null) throw new IOException("Cannot write " + output);
            if (!cropped.compress(Bitmap.CompressFormat.valueOf(formatName), quality, out)) {
                throw new IOException("Cannot compress the cropped image");
            }
        }
        return new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height);
    }

    /** Width / height of the crop, or 0 to keep the image's own. */
    private static float aspect(Bundle args) {
        float x = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f), y = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        return x > 0 && y > 0 ? x / y : 0f;
    }

    /** The largest centred rectangle of [aspect] inside a width x height image. */
    private static Rect cropArea(int width, int height, float aspect) {
        if (aspect <= 0) return new Rect(0, 0, width, height);
        int w = width, h = Math.round(width / aspect);
        if (h > height) {
            h = height;
            w = Math.round(height * aspect);
        }
        int left = (width - w) / 2, top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private static Bitmap decode(Context context, Uri uri, int maxSide) throws IOException {
        if (uri == null) throw new IOException("No input Uri");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        return bitmap;
    }

    /** The dimmed layer with the crop area left clear. */
    private final class OverlayView extends View {
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean circle, showFrame;
        private final float aspect;

        OverlayView(Context context, Bundle args) {
            super(context);
            dim.setColor(args.getInt(UCrop.Options.EXTRA_DIMMED_LAYER_COLOR, 0x8c000000));
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(Color.WHITE);
            frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            circle = args.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false);
            showFrame = args.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true);
            float a = aspect(args);
            aspect = a > 0 ? a : (preview != null ? (float) preview.getWidth() / preview.getHeight() : 1f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF area = new RectF(cropArea(getWidth(), getHeight(), aspect));
            Path clear = new Path();
            if (circle) {
                clear.addOval(area, Path.Direction.CW);
            } else {
                clear.addRect(area, Path.Direction.CW);
            }
            Path layer = new Path();
            layer.setFillType(Path.FillType.EVEN_ODD);
            layer.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            layer.addPath(clear);
            canvas.drawPath(layer, dim);
            if (showFrame) canvas.drawPath(clear, frame);
        }
    }

    /** The outcome of a crop: Activity.RESULT_OK with the output extras, or UCrop.RESULT_ERROR. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
