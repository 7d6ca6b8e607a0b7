/*
 * Holds direct references to the views of the chat_activity_photo_detail_image layout so callers
 * reach them without searching the tree again. Instances come only from the static factories.
 * inflate builds the tree from that layout and passes it to bind, while bind wraps a tree that
 * already exists. bind fetches eight required child views in a fixed order and builds the binding
 * only when all are present; otherwise it throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, and getRoot returns that same object.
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

import com.privovio.chat.view.photo.detail.SwipeDismissFrameLayout;
import com.privovio.integration.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding object for [chat_activity_photo_detail_image.xml] layout file which represent Photo detail Screen
 * */
public final class ChatActivityPhotoDetailImageBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and exposed through getRoot as the narrower ConstraintLayout
     * type that bind casts the passed view to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backImageButton;

    @NonNull
    public final View gradientBottomView;

    @NonNull
    public final View gradientTopView;

    @NonNull
    public final View imageBackgroundView;

    /**
     * Filled from the id photo_detail_imageView. A child with that id that is not a PhotoView
     * makes the assignment in bind throw ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final PhotoView photoDetailImageView;

    @NonNull
    public final Button sendImageButton;

    @NonNull
    public final Button shareImageButton;

    @NonNull
    public final SwipeDismissFrameLayout swipeDismissFrameLayout;

    /**
     * Private, so every instance comes from bind, which passes an argument only after its lookup
     * returned a non-null view.
     */
    private ChatActivityPhotoDetailImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backImageButton, @NonNull View gradientBottomView,
            @NonNull View gradientTopView, @NonNull View imageBackgroundView,
            @NonNull PhotoView photoDetailImageView, @NonNull Button sendImageButton,
            @NonNull Button shareImageButton,
            @NonNull SwipeDismissFrameLayout swipeDismissFrameLayout) {
        this.rootView = rootView;
        this.backImageButton = backImageButton;
        this.gradientBottomView = gradientBottomView;
        this.gradientTopView = gradientTopView;
        this.imageBackgroundView = imageBackgroundView;
        this.photoDetailImageView = photoDetailImageView;
        this.sendImageButton = sendImageButton;
        this.shareImageButton = shareImageButton;
        this.swipeDismissFrameLayout = swipeDismissFrameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityPhotoDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params resolved against a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatActivityPhotoDetailImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root's layout params are built for
        // that parent and inflate returns the layout root itself, which bind needs; attaching is
        // then done by addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.chat_activity_photo_detail_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatActivityPhotoDetailImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried; the
        // block ends in a return, so reaching the code after it always means a view was missing.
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

            id = R.id.image_background_view;
            View imageBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (imageBackgroundView == null) {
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

            id = R.id.share_image_button;
            Button shareImageButton = ViewBindings.findChildViewById(rootView, id);
            if (shareImageButton == null) {
                break missingId;
            }

            id = R.id.swipe_dismiss_frameLayout;
            SwipeDismissFrameLayout swipeDismissFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeDismissFrameLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires rootView itself to
            // be a ConstraintLayout.
            return new ChatActivityPhotoDetailImageBinding((ConstraintLayout) rootView, backImageButton,
                    gradientBottomView, gradientTopView, imageBackgroundView, photoDetailImageView,
                    sendImageButton, shareImageButton, swipeDismissFrameLayout);
        }
        // Example: if back_imageButton and gradient_bottom_view are found but gradient_top_view is
        // not, id holds R.id.gradient_top_view, the message carries that resource's full name, and
        // the views after it in the order are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
