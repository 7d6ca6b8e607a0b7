/*
 * Wraps the views of the chat_activity_photo_preview_image layout in final fields, filled once by
 * bind after five required lookups succeed. inflate creates the tree from that layout and
 * delegates to bind. bind can also wrap a tree built elsewhere, as long as its root is a
 * ConstraintLayout. A missing view stops construction with an exception naming the first absent id
 * in lookup order.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding object for [chat_activity_photo_preview_image.xml] layout file
 * */
public final class ChatActivityPhotoPreviewImageBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; bind casts the passed view to ConstraintLayout to fill
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backImageButton;

    @NonNull
    public final View gradientBottomView;

    @NonNull
    public final View gradientTopView;

    /**
     * Uses the same id constant, photo_detail_imageView, as the detail binding, and must be a
     * PhotoView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PhotoView photoDetailImageView;

    @NonNull
    public final Button sendImageButton;

    /**
     * Only bind calls this, after every lookup has passed, so each field is non-null as its
     * annotation states.
     */
    private ChatActivityPhotoPreviewImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backImageButton, @NonNull View gradientBottomView,
            @NonNull View gradientTopView, @NonNull PhotoView photoDetailImageView,
            @NonNull Button sendImageButton) {
        this.rootView = rootView;
        this.backImageButton = backImageButton;
        this.gradientBottomView = gradientBottomView;
        this.gradientTopView = gradientTopView;
        this.photoDetailImageView = photoDetailImageView;
        this.sendImageButton = sendImageButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityPhotoPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the root's layout params from the layout are not
        // applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatActivityPhotoPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself; attaching is
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.chat_activity_photo_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatActivityPhotoPreviewImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any break leaves id at the value of the failing lookup, which the error message below
        // reports.
        missingId: {
            id = R.id.back_imageButton;
            ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
            if (backImageButton == null) {
                break missingId;
            }

            id = R.id.gradient_bottom_view;
            View gradientBottomView = ViewBindings.findChildViewById(rootView, id);
            if (gradientBottomView == null) {
                break missingId;
            }

            id = R.id.gradient_top_view;
            View gradientTopView = ViewBindings.findChildViewById(rootView, id);
            if (gradientTopView == null) {
                break missingId;
            }

            id = R.id.photo_detail_imageView;
            PhotoView photoDetailImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoDetailImageView == null) {
                break missingId;
            }

            id = R.id.send_image_button;
            Button sendImageButton = ViewBindings.findChildViewById(rootView, id);
            if (sendImageButton == null) {
                break missingId;
            }

            return new ChatActivityPhotoPreviewImageBinding((ConstraintLayout) rootView, backImageButton,
                    gradientBottomView, gradientTopView, photoDetailImageView, sendImageButton);
        }
        // Example: a tree lacking send_image_button passes the first four lookups and then throws
        // with the full resource name of send_image_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
