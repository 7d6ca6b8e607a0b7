/*
 * Gives typed access to the views of the chat_fragment_chatroom layout through 31 public fields:
 * 30 are found by id and one is the root itself. inflate builds the layout and passes it to bind,
 * which also accepts a tree built elsewhere. bind looks up each view by id in a fixed order and
 * returns a binding only if every one is found; otherwise it throws, naming the first id missing.
 * The root must be a ConstraintLayout. It is stored twice, as the private root returned by getRoot
 * and as the public chatRoomConstraintLayout, so both name the same object.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.chat.view.custom.ReplyMessageContentTextView;
import com.privovio.chat.view.custom.ReplyMessageFrameConstrainLayout;
import com.privovio.chat.view.custom.ReplyMessageSpeakerNameTextView;
import com.privovio.integration.R;

/**
 * Binding object for [chat_fragment_chatroom.xml] layout file
 * */
public final class ChatFragmentChatroomBinding implements ViewBinding {
    /**
     * Same object as chatRoomConstraintLayout; kept private so that callers reach it through
     * getRoot, as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields typed as plain View accept any view class, so bind checks only that a view with the
     * id exists.
     */
    @NonNull
    public final View chatAnnouncementBottomView;

    @NonNull
    public final ConstraintLayout chatAnnouncementContainerConstraintLayout;

    /**
     * The Group is found by id like any other view; bind requires only that a view with this id
     * exists and is a Group.
     */
    @NonNull
    public final Group chatAnnouncementGroup;

    @NonNull
    public final AppCompatImageView chatAnnouncementInfoImageView;

    @NonNull
    public final TextView chatAnnouncementTextView;

    @NonNull
    public final ConstraintLayout chatEditConstraintLayout;

    @NonNull
    public final FrameLayout chatLoadingFrameLayout;

    @NonNull
    public final ProgressBar chatProgressbar;

    @NonNull
    public final ImageView chatReplyCloseImageView;

    @NonNull
    public final View chatReplyCloseTouchView;

    /**
     * These three fields use custom view types from the chat view package; a view carrying one of
     * their ids but of another class makes bind throw ClassCastException instead of the
     * missing-view exception.
     */
    @NonNull
    public final ReplyMessageFrameConstrainLayout chatReplyConstraintLayout;

    @NonNull
    public final ReplyMessageContentTextView chatReplyContentOrTypeTextView;

    @NonNull
    public final ImageView chatReplyImageContentImageView;

    @NonNull
    public final ImageView chatReplyProfileImageView;

    @NonNull
    public final ReplyMessageSpeakerNameTextView chatReplySpeakerNameTextView;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout chatRoomConstraintLayout;

    @NonNull
    public final RecyclerView chatRoomMessageRecyclerView;

    @NonNull
    public final Guideline editTextRightGuideline;

    @NonNull
    public final ImageView gallaryImageView;

    @NonNull
    public final ImageView inputMessageImageView;

    @NonNull
    public final Space invisibleSpace;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final ConstraintLayout networkErrorConstraintLayout;

    @NonNull
    public final ImageView networkErrorImageView;

    @NonNull
    public final TextView networkErrorTextView;

    @NonNull
    public final TextView onlinePeopleTextView;

    @NonNull
    public final Button reloadMessageButton;

    @NonNull
    public final ConstraintLayout stickerConstrainLayout;

    @NonNull
    public final ImageView stickerImageView;

    @NonNull
    public final TextView toBottomTextView;

    @NonNull
    public final TextView topMessageTimeTextView;

    /**
     * Takes the root plus the 31 field values in field order. Only bind calls it, after every
     * lookup has passed, so no argument is null.
     */
    private ChatFragmentChatroomBinding(@NonNull ConstraintLayout rootView,
            @NonNull View chatAnnouncementBottomView,
            @NonNull ConstraintLayout chatAnnouncementContainerConstraintLayout,
            @NonNull Group chatAnnouncementGroup,
            @NonNull AppCompatImageView chatAnnouncementInfoImageView,
            @NonNull TextView chatAnnouncementTextView,
            @NonNull ConstraintLayout chatEditConstraintLayout,
            @NonNull FrameLayout chatLoadingFrameLayout, @NonNull ProgressBar chatProgressbar,
            @NonNull ImageView chatReplyCloseImageView, @NonNull View chatReplyCloseTouchView,
            @NonNull ReplyMessageFrameConstrainLayout chatReplyConstraintLayout,
            @NonNull ReplyMessageContentTextView chatReplyContentOrTypeTextView,
            @NonNull ImageView chatReplyImageContentImageView,
            @NonNull ImageView chatReplyProfileImageView,
            @NonNull ReplyMessageSpeakerNameTextView chatReplySpeakerNameTextView,
            @NonNull ConstraintLayout chatRoomConstraintLayout,
            @NonNull RecyclerView chatRoomMessageRecyclerView,
            @NonNull Guideline editTextRightGuideline, @NonNull ImageView gallaryImageView,
            @NonNull ImageView inputMessageImageView, @NonNull Space invisibleSpace,
            @NonNull EditText messageEditText,
            @NonNull ConstraintLayout networkErrorConstraintLayout,
            @NonNull ImageView networkErrorImageView, @NonNull TextView networkErrorTextView,
            @NonNull TextView onlinePeopleTextView, @NonNull Button reloadMessageButton,
            @NonNull ConstraintLayout stickerConstrainLayout,
            @NonNull ImageView stickerImageView, @NonNull TextView toBottomTextView,
            @NonNull TextView topMessageTimeTextView) {
        this.rootView = rootView;
        this.chatAnnouncementBottomView = chatAnnouncementBottomView;
        this.chatAnnouncementContainerConstraintLayout = chatAnnouncementContainerConstraintLayout;
        this.chatAnnouncementGroup = chatAnnouncementGroup;
        this.chatAnnouncementInfoImageView = chatAnnouncementInfoImageView;
        this.chatAnnouncementTextView = chatAnnouncementTextView;
        this.chatEditConstraintLayout = chatEditConstraintLayout;
        this.chatLoadingFrameLayout = chatLoadingFrameLayout;
        this.chatProgressbar = chatProgressbar;
        this.chatReplyCloseImageView = chatReplyCloseImageView;
        this.chatReplyCloseTouchView = chatReplyCloseTouchView;
        this.chatReplyConstraintLayout = chatReplyConstraintLayout;
        this.chatReplyContentOrTypeTextView = chatReplyContentOrTypeTextView;
        this.chatReplyImageContentImageView = chatReplyImageContentImageView;
        this.chatReplyProfileImageView = chatReplyProfileImageView;
        this.chatReplySpeakerNameTextView = chatReplySpeakerNameTextView;
        this.chatRoomConstraintLayout = chatRoomConstraintLayout;
        this.chatRoomMessageRecyclerView = chatRoomMessageRecyclerView;
        this.editTextRightGuideline = editTextRightGuideline;
        this.gallaryImageView = gallaryImageView;
        this.inputMessageImageView = inputMessageImageView;
        this.invisibleSpace = invisibleSpace;
        this.messageEditText = messageEditText;
        this.networkErrorConstraintLayout = networkErrorConstraintLayout;
        this.networkErrorImageView = networkErrorImageView;
        this.networkErrorTextView = networkErrorTextView;
        this.onlinePeopleTextView = onlinePeopleTextView;
        this.reloadMessageButton = reloadMessageButton;
        this.stickerConstrainLayout = stickerConstrainLayout;
        this.stickerImageView = stickerImageView;
        this.toBottomTextView = toBottomTextView;
        this.topMessageTimeTextView = topMessageTimeTextView;
    }

    /**
     * The ConstraintLayout return type narrows the View that ViewBinding declares, so callers get
     * the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatFragmentChatroomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached, without layout params resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind needs; the
        // parent still supplies layout params, and attaching is left to addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.chat_fragment_chatroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // An inflated tree goes through the same checks as a tree passed to bind directly.
        return bind(root);
    }

    /**
     * Wraps an existing tree without inflating or changing anything: rootView must be a
     * ConstraintLayout that holds all 30 ids, and each one is only looked up.
     */
    @NonNull
    public static ChatFragmentChatroomBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out with id set to the id just tried; the block ends in a
        // return, so leaving it any other way always means a view was missing.
        missingId: {
            // The lookup order decides which id is reported when several are missing. For example,
            // with both chat_announcement_group and sticker_imageView absent, only
            // chat_announcement_group is named.
            id = R.id.chat_announcement_bottom_view;
            View chatAnnouncementBottomView = ViewBindings.findChildViewById(rootView, id);
            if (chatAnnouncementBottomView == null) {
                break missingId;
            }

            id = R.id.chat_announcement_container_constraintLayout;
            // The result type comes from the assignment target, and the library casts whatever
            // view carries this id, so a view here that is not a ConstraintLayout throws
            // ClassCastException on this line.
            ConstraintLayout chatAnnouncementContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatAnnouncementContainerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.chat_announcement_group;
            Group chatAnnouncementGroup = ViewBindings.findChildViewById(rootView, id);
            if (chatAnnouncementGroup == null) {
                break missingId;
            }

            id = R.id.chat_announcement_info_imageView;
            AppCompatImageView chatAnnouncementInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (chatAnnouncementInfoImageView == null) {
                break missingId;
            }

            id = R.id.chat_announcement_textView;
            TextView chatAnnouncementTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatAnnouncementTextView == null) {
                break missingId;
            }

            id = R.id.chat_edit_constraintLayout;
            ConstraintLayout chatEditConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatEditConstraintLayout == null) {
                break missingId;
            }

            id = R.id.chat_loading_frameLayout;
            FrameLayout chatLoadingFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLoadingFrameLayout == null) {
                break missingId;
            }

            id = R.id.chat_progressbar;
            ProgressBar chatProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (chatProgressbar == null) {
                break missingId;
            }

            id = R.id.chat_reply_close_imageView;
            ImageView chatReplyCloseImageView = ViewBindings.findChildViewById(rootView, id);
            if (chatReplyCloseImageView == null) {
                break missingId;
            }

            id = R.id.chat_reply_close_touch_view;
            View chatReplyCloseTouchView = ViewBindings.findChildViewById(rootView, id);
            if (chatReplyCloseTouchView == null) {
                break missingId;
            }

            id = R.id.chat_reply_constraintLayout;
            ReplyMessageFrameConstrainLayout chatReplyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatReplyConstraintLayout == null) {
                break missingId;
            }

            id = R.id.chat_reply_content_or_type_textView;
            ReplyMessageContentTextView chatReplyContentOrTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatReplyContentOrTypeTextView == null) {
                break missingId;
            }

            id = R.id.chat_reply_image_content_imageView;
            ImageView chatReplyImageContentImageView = ViewBindings.findChildViewById(rootView, id);
            if (chatReplyImageContentImageView == null) {
                break missingId;
            }

            id = R.id.chat_reply_profile_imageView;
            ImageView chatReplyProfileImageView = ViewBindings.findChildViewById(rootView, id);
            if (chatReplyProfileImageView == null) {
                break missingId;
            }

            id = R.id.chat_reply_speaker_name_textView;
            ReplyMessageSpeakerNameTextView chatReplySpeakerNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatReplySpeakerNameTextView == null) {
                break missingId;
            }

            // The root is cast here, between the lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException after the first fifteen lookups succeed and before
            // chat_room_message_recyclerView is searched.
            ConstraintLayout chatRoomConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.chat_room_message_recyclerView;
            RecyclerView chatRoomMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomMessageRecyclerView == null) {
                break missingId;
            }

            // Guideline and Space draw no content but are still required; a layout without either
            // id makes bind throw like any other missing view.
            id = R.id.edit_text_right_guideline;
            Guideline editTextRightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (editTextRightGuideline == null) {
                break missingId;
            }

            id = R.id.gallary_imageView;
            ImageView gallaryImageView = ViewBindings.findChildViewById(rootView, id);
            if (gallaryImageView == null) {
                break missingId;
            }

            id = R.id.input_message_imageView;
            ImageView inputMessageImageView = ViewBindings.findChildViewById(rootView, id);
            if (inputMessageImageView == null) {
                break missingId;
            }

            id = R.id.invisible_space;
            Space invisibleSpace = ViewBindings.findChildViewById(rootView, id);
            if (invisibleSpace == null) {
                break missingId;
            }

            id = R.id.message_editText;
            EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.network_error_constraintLayout;
            ConstraintLayout networkErrorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorConstraintLayout == null) {
                break missingId;
            }

            id = R.id.network_error_imageView;
            ImageView networkErrorImageView = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorImageView == null) {
                break missingId;
            }

            id = R.id.network_error_textView;
            TextView networkErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorTextView == null) {
                break missingId;
            }

            id = R.id.online_people_textView;
            TextView onlinePeopleTextView = ViewBindings.findChildViewById(rootView, id);
            if (onlinePeopleTextView == null) {
                break missingId;
            }

            id = R.id.reload_message_button;
            Button reloadMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadMessageButton == null) {
                break missingId;
            }

            id = R.id.sticker_constrainLayout;
            ConstraintLayout stickerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerConstrainLayout == null) {
                break missingId;
            }

            id = R.id.sticker_imageView;
            ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
            if (stickerImageView == null) {
                break missingId;
            }

            id = R.id.to_bottom_textView;
            TextView toBottomTextView = ViewBindings.findChildViewById(rootView, id);
            if (toBottomTextView == null) {
                break missingId;
            }

            id = R.id.top_message_time_textView;
            TextView topMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (topMessageTimeTextView == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as chatRoomConstraintLayout. The
            // argument order must match the constructor's parameters, since many neighbours share
            // a type, such as the ImageView pair chatReplyImageContentImageView and
            // chatReplyProfileImageView, and a swap would still compile.
            return new ChatFragmentChatroomBinding((ConstraintLayout) rootView,
                    chatAnnouncementBottomView, chatAnnouncementContainerConstraintLayout,
                    chatAnnouncementGroup, chatAnnouncementInfoImageView, chatAnnouncementTextView,
                    chatEditConstraintLayout, chatLoadingFrameLayout, chatProgressbar,
                    chatReplyCloseImageView, chatReplyCloseTouchView, chatReplyConstraintLayout,
                    chatReplyContentOrTypeTextView, chatReplyImageContentImageView,
                    chatReplyProfileImageView, chatReplySpeakerNameTextView,
                    chatRoomConstraintLayout, chatRoomMessageRecyclerView, editTextRightGuideline,
                    gallaryImageView, inputMessageImageView, invisibleSpace, messageEditText,
                    networkErrorConstraintLayout, networkErrorImageView, networkErrorTextView,
                    onlinePeopleTextView, reloadMessageButton, stickerConstrainLayout,
                    stickerImageView, toBottomTextView, topMessageTimeTextView);
        }
        // getResourceName turns the numeric id back into its full resource name for the message.
        // Example: a layout lacking to_bottom_textView gets through 28 lookups and the root cast,
        // then fails here with the name of to_bottom_textView, and top_message_time_textView is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so no partly filled binding with null fields ever
        // reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
