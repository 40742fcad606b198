/*
 * Shows a fixed-length password as a row of cells drawn over an inflated EditText. Each typed
 * character turns one cell's TextView into a mask dot, and the view paints an underline under
 * every cell plus a blinking cursor in the next empty cell. The text watcher, the blink runnable
 * and dispatchDraw share inputLength and cursorVisible. onLayout must run before anything is
 * painted, because drawing is skipped while the content size is zero. Attaching registers the
 * watcher and starts both the blink and a delayed keyboard show; detaching removes the watcher and
 * clears every pending handler message.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.yz.live.yequ.R;

public class PasswordEditText extends FrameLayout {
    public static final String logTag = "PasswordEditText";
    public static final String maskChar = "●";
    public static final long blinkDelay = 500L;

    /**
     * Main-looper handler shared by the blink and the delayed keyboard show, so
     * removeCallbacksAndMessages(null) cancels both at once.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public LinearLayout textContainer;
    public EditText editText;
    public PasswordListener passwordListener;

    public int cursorHeight;
    public boolean cursorVisible;
    public int inputLength;
    public int cellWidth;
    public int cellSpacing;
    public int contentWidth;
    public int contentHeight;
    public int strokeWidth;
    public Paint paint;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fills cells from left to right: with three characters and six cells, cells 0 to 2
            // get the mask and cells 3 to 5 are cleared. Characters beyond the cell count still
            // count toward inputLength but have no cell to show in.
            char[] chars = TextUtils.isEmpty(s) ? null : s.toString().toCharArray();
            int inputSize = chars == null ? 0 : chars.length;
            for (int i = 0; i < textContainer.getChildCount(); i++) {
                TextView textView = (TextView) textContainer.getChildAt(i);
                if (i < inputSize) {
                    textView.setText(maskChar);
                    continue;
                }
                textView.setText(null);
            }
            inputLength = inputSize;
            // Restarting moves the cursor to the new cell at once and begins a fresh blink phase
            // instead of waiting out the old timer.
            restartBlink();

            if (passwordListener != null) {
                // Reports true only when the text length equals the number of cells exactly.
                passwordListener.onPasswordChange(inputLength == textContainer.getChildCount());
            }
        }
    };

    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run flips visibility, repaints and reposts itself, so the cursor toggles every
            // blinkDelay until the handler is cleared.
            cursorVisible = !cursorVisible;
            invalidate();
            scheduleBlink();
        }
    };

    public PasswordEditText(@NonNull Context context) {
        this(context, null);
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the ViewGroup default that marks this view as not drawing its own content.
        setWillNotDraw(false);
        // The same one-dp stroke is used for both the underlines and the cursor.
        strokeWidth = dpToPx(1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStrokeWidth(strokeWidth);
        inflateViews();
    }

    private void scheduleBlink() {
        handler.postDelayed(blinkRunnable, blinkDelay);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void inflateViews() {
        // Inflating with this view as root attaches the layout's children directly. The layout
        // must provide edit_text and a text_container whose children are all TextViews, one per
        // password character.
        LayoutInflater.from(getContext()).inflate(R.layout.common_password_edit_text, this);
        editText = findViewById(R.id.edit_text);
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        textContainer = findViewById(R.id.text_container);
    }

    private void restartBlink() {
        invalidate();

        // Clears every pending message on the shared handler, including a keyboard show that has
        // not run yet, before reposting the blink.
        handler.removeCallbacksAndMessages(null);
        scheduleBlink();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (contentWidth > 0 && contentHeight > 0) {
            paint.setColor(Color.parseColor("#4D2F3444"));

            for (int i = 0; i < textContainer.getChildCount(); i++) {
                // Cell i starts at i times (cellWidth + cellSpacing). With 50 px cells and 10 px
                // spacing, cell 2 starts at x 120, with no offset for left padding.
                float startX = i * (cellWidth + cellSpacing);
                // The underline sits at the bottom of the padded content, raised by half the
                // stroke. For a 1 px stroke, strokeWidth >> 1 is 0.
                float startY = contentHeight + getPaddingTop() - (strokeWidth >> 1);
                float endX = startX + cellWidth;
                float endY = startY;
                canvas.drawLine(startX, startY, endX, endY, paint);
            }

            if (cursorVisible) {
                paint.setColor(Color.parseColor("#2F3444"));

                // draw cursor
                float x = inputLength * (cellWidth + cellSpacing) + (cellWidth >> 1);
                // Centers the cursor vertically within the whole view height, not within the
                // padded content.
                float startY = (getHeight() - cursorHeight) >> 1;
                float endY = startY + cursorHeight;
                canvas.drawLine(x, startY, x, endY, paint);
            }
        }
    }

    public String getPassword() {
        Editable editable = editText.getText();
        return editable == null ? null : editable.toString();
    }

    public int getPasswordLength() {
        String password = getPassword();
        // Gives 0 for both null and empty text.
        return TextUtils.isEmpty(password) ? 0 : password.length();
    }

    public void clear() {
        // Clearing fires the watcher, which empties every cell and reports an incomplete password.
        editText.setText(null);
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(editText);
    }

    private void scheduleShowKeyboard() {
        // Posted on the shared handler, so a detach within 300 ms cancels it before the keyboard
        // opens.
        handler.postDelayed(showKeyboardRunnable, 300);
    }

    public Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showSoftInput(editText);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        editText.addTextChangedListener(textWatcher);

        scheduleBlink();
        scheduleShowKeyboard();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, text changes stop updating the cells, and the blink runnable can no
        // longer repost itself.
        editText.removeTextChangedListener(textWatcher);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // The cursor is three fifths of the content height; for example, 50 px of content gives a
        // 30 px cursor.
        cursorHeight = contentHeight * 3 / 5;

        // the spacing between cells is taken from the second cell's left margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textContainer.getChildAt(1).getLayoutParams();
        // Reads the second cell's left margin as the spacing between every pair of cells.
        cellSpacing = layoutParams.leftMargin;
        // Splits the width left after the gaps evenly across the cells. For 330 px, six cells and
        // 6 px spacing, (330-30)/6 = 50; integer division drops any remainder.
        cellWidth = (contentWidth - (textContainer.getChildCount() - 1) * cellSpacing) / textContainer.getChildCount();
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public interface PasswordListener {
        /**
         * input is true when every cell is filled.
         */
        void onPasswordChange(boolean input);
    }
}
