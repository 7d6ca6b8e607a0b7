/*
 * Plays a floating "like" burst over an activity when the same list row is tapped repeatedly.
 * ContinuousClick counts taps on one position that are each less than two seconds apart.
 * showForumRowLikeAnimation then builds an image of the count's digits followed by a tier-specific
 * text bitmap, places it above the tapped view in an overlay ViewGroup and floats it upward. It
 * also spawns 5 to 9 small images that fly off in random directions and fade out. Every view added
 * to the overlay removes itself when its animation ends or is canceled. The click record, the
 * latest number animator and a cached avatar bitmap are shared across taps.
 */
package com.privovio.superdaytraderk.repositoryusecase.superdaytradek;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.glide.DayTradeKImage;
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences;

import java.util.ArrayList;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.context.GlobalContext;

public class LikeButtonClickAnimation {
    /**
     * Serves both as the window for counting consecutive taps and as the duration of every
     * animation this class starts.
     */
    private final static int LIKE_BUTTON_ANIMATION_INTERVAL_TIME = 2 * 1000;//milliseconds

    private Activity mActivity;
    /**
     * Decoded once in the constructor; its width and height also size the avatar request and set
     * how far above the tap the small images start.
     */
    private Bitmap mThumb;
    private LastClickRecord mLastClickRecord;
    private ViewGroup mAnimationLayout;
    /**
     * Only the newest number image's animator is kept, so canceling it on the next tap removes the
     * previous number via onAnimationCancel and leaves one number on screen.
     */
    private ViewPropertyAnimator viewPropertyAnimator;
    private TimeInterpolator interpolator;
    /**
     * Stays null until the first avatar load completes, then is reused for every later burst above
     * 120 taps.
     */
    private Bitmap mHeadImg;

    /**
     * 初始化
     *
     */
    public LikeButtonClickAnimation(Activity activity,ViewGroup animLayout) {
        mActivity = activity;
        mThumb = BitmapFactory.decodeResource(mActivity.getResources(),
                R.drawable.btn_thumb);
        mAnimationLayout = animLayout;
        mLastClickRecord = new LastClickRecord();
        interpolator = new DecelerateInterpolator();
    }


    /**
     * Uses the activity's existing overlay, or attaches one if none is found.
     */
    public LikeButtonClickAnimation(Activity activity) {
        this(activity, findOrCreateAnimationLayout(activity));


    }

    /**
     * Inflating the overlay layout into the content view attaches it to the activity, so later
     * lookups by the same id find that overlay instead of adding another.
     */
    private static ViewGroup findOrCreateAnimationLayout(Activity activity) {
        RelativeLayout animationLayout = activity
                .findViewById(R.id.like_animation_relativeLayout);
        if (animationLayout == null) {
            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            LayoutInflater.from(activity).inflate(R.layout.layout_like_animation,
                    contentView);
            animationLayout = (RelativeLayout) activity
                    .findViewById(R.id.like_animation_relativeLayout);
        }
        return animationLayout;
    }

    /**
     * Example at position 3: taps at 0, 1500 and 3200 ms give counts 1, 2, 3, since each gap is
     * under 2000 ms. A tap on position 4, or a gap of 2000 ms or more, starts over at 1.
     */
    public void ContinuousClick(View view, int position) {
        long timeStamp = System.currentTimeMillis();
        //判斷在間隔時間內連續點擊且同一個position才累計次數
        if (mLastClickRecord.TimeStamp != 0
                && (timeStamp - mLastClickRecord.TimeStamp) < LIKE_BUTTON_ANIMATION_INTERVAL_TIME
                && mLastClickRecord.PreClickPosition == position) {
            mLastClickRecord.LikeCount += 1;
        } else {
            mLastClickRecord = new LastClickRecord();
            mLastClickRecord.PreClickPosition = position;
            mLastClickRecord.LikeCount += 1;
        }
        // The time is refreshed on every tap, so the window slides from the previous tap rather
        // than from the first.
        mLastClickRecord.TimeStamp = timeStamp;
        //顯示動畫
        showForumRowLikeAnimation(view, mLastClickRecord.LikeCount);
    }

    private void showForumRowLikeAnimation(View view, final int number) {
        // Canceling fires onAnimationCancel, which removes the previous number image before the
        // new one is added.
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
        final ImageView image = getNumberImage(number);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        // Copies the tapped view's layout params, then forces wrap_content so the image takes the
        // composed bitmap's own size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                view.getLayoutParams());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(layoutParams);
        int[] locs = new int[2];
        view.getLocationOnScreen(locs);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Higher counts give a smaller divisor, shifting the wider number image further left. With
        // xdpi 400, a count of 7 shifts 200 px left and 150 shifts 363 px. The y offset is half an
        // inch upward, using ydpi truncated to int before dividing.
        float divideNum = getDivideNum(number);
        int x = locs[0] - (int) (displayMetrics.xdpi / divideNum);
        int y = locs[1] - (int) displayMetrics.ydpi / 2;
        image.setX(x);
        image.setY(y);
        mAnimationLayout.addView(image);
        viewPropertyAnimator  = image.animate();
        viewPropertyAnimator .yBy(-200)
                .setDuration(LIKE_BUTTON_ANIMATION_INTERVAL_TIME)
                .setInterpolator(interpolator).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mAnimationLayout.removeView(image);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {//動畫結束後移除 view
                        mAnimationLayout.removeView(image);

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                }).start();
        // Math.random()*5 truncates to 0 through 4, so each tap spawns 5 to 9 small images.
        int smallLikeCount = (int) (Math.random() * 5) + 5;
        for (int i = 0; i < smallLikeCount; i++) {
            setSmallLikeAnimation(locs, mAnimationLayout, number);
        }
    }

    /**
     * Counts above 120 show the user's avatar; lower counts show the thumb tinted by tier.
     */
    private void setSmallLikeAnimation(int[] locs, final ViewGroup animLayout, int number) {
        final ImageView image = new ImageView(mActivity);
        if (number > 120) {
            // Until the load callback runs, mHeadImg stays null, so any other small image created
            // before then starts its own request. The image stays blank until its bitmap arrives.
            if (mHeadImg == null) {
                // Fetches AppPreferences from the Koin global container to read the avatar path.
                final AppPreferences appPreferences = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AppPreferences.class), null, null);

                DayTradeKImage.getBitmap(mActivity, appPreferences.getAvatarImagePath(),
                        new CustomTarget<Bitmap>(mThumb.getWidth(), mThumb.getHeight()) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mHeadImg = resource;
                                image.setImageBitmap(mHeadImg);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });

            } else {
                image.setImageBitmap(mHeadImg);
            }
        } else {
            image.setImageBitmap(mThumb);
            image.setColorFilter(getLikeImageColor(number));
        }
        // Each small image starts at the tapped view's left edge, one thumb height above its top.
        int y = locs[1] - mThumb.getHeight();
        image.setX(locs[0]);
        image.setY(y);
        animLayout.addView(image);
        // Each image travels 0 to 999 px on each axis in a random direction while fading to alpha
        // 0.
        int x = (int) (Math.random() * 1000);
        int xSign = Math.random() > .5 ? 1 : -1;
        int ySign = Math.random() > .5 ? 1 : -1;
        int fixedY = (int) (Math.random() * 1000);
        image.animate().xBy(x * xSign).yBy(fixedY * ySign).alpha(0)
                .setDuration(LIKE_BUTTON_ANIMATION_INTERVAL_TIME)
                .setInterpolator(interpolator).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animLayout.removeView(image);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animLayout.removeView(image);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

        }).start();
    }

    /**
     * Example: for 27, like_2 and like_7 are joined side by side, then that strip is joined with
     * like_ch_d, the text tier for 21 to 50.
     */
    private ImageView getNumberImage(int number) {
        String numberString = String.valueOf(number);
        int digits = numberString.length();
        Bitmap numberBitmap = null;
        Bitmap textBitmap = null;
        ArrayList<Bitmap> numbersBitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < digits; i++) {
            // The count is at least 1, so every character here is a decimal digit.
            int n = Integer.parseInt(numberString.substring(i, i + 1));
            numberBitmap = BitmapFactory.decodeResource(
                    mActivity.getResources(), getNumberImageResource(n));
            numbersBitmaps.add(numberBitmap);
        }
        Bitmap addBitmap = createSingleImageFromMultipleImages(numbersBitmaps);
        textBitmap = BitmapFactory.decodeResource(mActivity.getResources(),
                getTextImageId(number));
        ArrayList<Bitmap> totalBitmaps = new ArrayList<Bitmap>();
        totalBitmaps.add(addBitmap);
        totalBitmaps.add(textBitmap);
        Bitmap finallyBitmap = createSingleImageFromMultipleImages(totalBitmaps);
        ImageView numberImage = new ImageView(mActivity);
        numberImage.setImageBitmap(finallyBitmap);
        return numberImage;
    }

    private int getLikeImageColor(int number) {
        if (number <= 5) {
            return ColorCollection.LIKE_ANIM_COLOR_ONE;
        } else if (number <= 10) {
            return ColorCollection.LIKE_ANIM_COLOR_TWO;
        } else if (number <= 25) {
            return ColorCollection.LIKE_ANIM_COLOR_THREE;
        } else if (number <= 50) {
            return ColorCollection.LIKE_ANIM_COLOR_FOUR;
        } else if (number <= 80) {
            return ColorCollection.LIKE_ANIM_COLOR_FIVE;
        } else {
            return ColorCollection.LIKE_ANIM_COLOR_SIX;
        }
    }

    /**
     * 將多張圖片橫向合併成一張,高度取最高者
     */
    private Bitmap createSingleImageFromMultipleImages(ArrayList<Bitmap> bitmaps) {
        // Returns null for a null or empty list.
        if (bitmaps == null || bitmaps.size() == 0) {
            return null;
        }
        int margin = 0;
        int currentWidth = 0;
        // Width is the sum of widths and height is the tallest bitmap. Example: widths 30, 30, 80
        // and heights 40, 40, 50 give a 140 by 50 result, with pieces drawn top-aligned at x 0, 30
        // and 60.
        int maxHeight = bitmaps.get(0).getHeight();
        for (Bitmap bitmap : bitmaps) {
            currentWidth += bitmap.getWidth();
            if (maxHeight > bitmap.getHeight()) {
                continue;
            } else {
                maxHeight = bitmap.getHeight();
            }
        }
        Bitmap result = Bitmap.createBitmap(currentWidth, maxHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, margin, 0f, null);
            margin += bitmap.getWidth();
        }
        return result;
    }

    /**
     * The tiers split at 10, 100, 120 and 300. A count of 120 takes 1.1 here, but like_ch_f in
     * getTextImageId.
     */
    private float getDivideNum(int number) {
        if (number < 10) {
            return 2f;
        } else if (number < 100) {
            return 1.4f;
        } else if (number < 120) {
            return 1.2f;
        } else if (number < 300) {
            return 1.1f;
        } else {
            return .9f;
        }
    }

    /**
     * Maps a digit 0 to 9 to its drawable; any other value falls back to like_0.
     */
    private int getNumberImageResource(int number) {
        int resourceId = 0;
        switch (number) {
            case 0:
                resourceId = R.drawable.like_0;
                break;
            case 1:
                resourceId = R.drawable.like_1;
                break;
            case 2:
                resourceId = R.drawable.like_2;
                break;
            case 3:
                resourceId = R.drawable.like_3;
                break;
            case 4:
                resourceId = R.drawable.like_4;
                break;
            case 5:
                resourceId = R.drawable.like_5;
                break;
            case 6:
                resourceId = R.drawable.like_6;
                break;
            case 7:
                resourceId = R.drawable.like_7;
                break;
            case 8:
                resourceId = R.drawable.like_8;
                break;
            case 9:
                resourceId = R.drawable.like_9;
                break;
            default:
                resourceId = R.drawable.like_0;
                break;
        }
        return resourceId;
    }

    /**
     * Uses the same tier edges as getLikeImageColor up to 80, then adds tiers up to 120, up to
     * 300, and above 300.
     */
    private int getTextImageId(int number) {
        int resourceId = 0;
        if (number <= 5) {
            resourceId = R.drawable.like_ch_a;
        } else if (number <= 10) {
            resourceId = R.drawable.like_ch_b;
        } else if (number <= 25) {
            resourceId = R.drawable.like_ch_c;
        } else if (number <= 50) {
            resourceId = R.drawable.like_ch_d;
        } else if (number <= 80) {
            resourceId = R.drawable.like_ch_e;
        } else if (number <= 120) {
            resourceId = R.drawable.like_ch_f;
        } else if (number <= 300) {
            resourceId = R.drawable.like_ch_g;
        } else {
            resourceId = R.drawable.like_ch_h;
        }
        return resourceId;
    }

    /**
     * Holds the state of the current tap run: a TimeStamp of 0 means no tap yet, and LikeCount
     * starts at 0 until the first increment.
     */
    private static class LastClickRecord {
        public long TimeStamp;
        public int LikeCount;
        public int PreClickPosition;

    }

}
