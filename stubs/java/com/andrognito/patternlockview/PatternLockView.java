/*
 * Stand-in for PatternLockView (com.andrognito.patternlockview), which no registry here serves.
 * A 3x3 grid of dots: touches that pass over the dots become the pattern (dot ids in the order they
 * were reached), reported to the listeners as started, progress, complete and cleared. Drawing is
 * plain: a circle a dot, filled when it is part of the pattern, in the colour of the view mode.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatternLockView extends View {

    public static final int DOT_COUNT = 3;

    /** How the drawn pattern is shown. */
    public enum PatternViewMode { CORRECT, AUTO_DRAW, WRONG }

    /** One dot of the grid; its id is row * 3 + column. */
    public static class Dot {
        private static final Dot[] DOTS = new Dot[DOT_COUNT * DOT_COUNT];

        static {
            for (int i = 0; i < DOTS.length; i++) {
                DOTS[i] = new Dot(i / DOT_COUNT, i % DOT_COUNT);
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * No range check: the library's Dot.of rejects a row or column outside the grid with
         * IllegalArgumentException, while here of(0, 5) quietly gives the dot at row 1, column 2,
         * and of(3, 0) throws ArrayIndexOutOfBoundsException.
         */
        public static Dot of(int row, int column) {
            return DOTS[row * DOT_COUNT + column];
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternViewMode viewMode = PatternViewMode.CORRECT;
    private boolean inputEnabled = true;
    private boolean drawing = false;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed to View; the library's view reads its styled attributes here, such as
     * the dot count and colours, so in this stub the grid is always 3x3 and the colours are fixed.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    /** The dots drawn, in order. */
    public List<Dot> getPattern() {
        return Collections.unmodifiableList(new ArrayList<>(pattern));
    }

    public PatternViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(PatternViewMode viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                drawing = false;
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                if (drawing) {
                    drawing = false;
                    List<Dot> drawn = getPattern();
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                        listener.onComplete(drawn);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    /** Adds the dot under (x, y), if any and not yet drawn; the first dot starts the pattern. */
    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot == null || pattern.contains(dot)) {
            return;
        }
        if (!drawing) {
            drawing = true;
            for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                listener.onStarted();
            }
        }
        pattern.add(dot);
        List<Dot> progress = getPattern();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(progress);
        }
        invalidate();
    }

    private Dot dotAt(float x, float y) {
        float cellWidth = (float) getWidth() / DOT_COUNT;
        float cellHeight = (float) getHeight() / DOT_COUNT;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
            return null;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.4f;
        return dx * dx + dy * dy <= hitRadius * hitRadius ? Dot.of(row, column) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / DOT_COUNT;
        float cellHeight = (float) getHeight() / DOT_COUNT;
        float radius = Math.min(cellWidth, cellHeight) * 0.15f;
        int patternColor = viewMode == PatternViewMode.WRONG ? Color.RED : Color.rgb(0x21, 0x96, 0xF3);
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean selected = pattern.contains(Dot.of(row, column));
                paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(selected ? patternColor : Color.GRAY);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, paint);
            }
        }
    }
}
