/*
 * Builds the grid lazily on the first show call and keeps it after that; later calls only swap the
 * listener, which each cell reads when tapped. Rows are horizontal LinearLayouts CELL_DP high.
 * Cells after the delete key are blank views that keep the last row's columns aligned.
 */
package com.dalmelia.ui.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmelia.utils.MoonUtil;

/**
 * Emoji panel: a grid of the emoji MoonUtil knows, COLUMNS to a row, with a delete key last.
 * A tap hands the emoji's tag (or "/DEL") to the listener given to show.
 */
public class EmoticonPickerView extends LinearLayout {

    /**
     * Changing this changes getRowCount, and with it the height reported by getEmojiHeight.
     */
    public static final int COLUMNS = 7;
    public static final int CELL_DP = 44;
    public static final String DEL_KEY = "/DEL";

    /**
     * Read at tap time, so a listener set by a later show call takes effect on cells that were
     * already built.
     */
    public IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        // Only the first call builds. The rows stay as children, so another show doesn't add a
        // second grid.
        if (getChildCount() == 0) {
            buildGrid();
        }
    }

    /**
     * Height of the panel in pixels, known before it is first laid out.
     */
    public int getEmojiHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        // Before layout, getHeight is 0, so the height is worked out. For example, 20 tags give 21
        // cells, which is 3 rows; at density 2, dp(44) is 88 px, so 264 px in all.
        return getRowCount() * dp(CELL_DP);
    }

    private int getRowCount() {
        // Ceiling of cells over COLUMNS, with the delete key counted as one cell: 14 tags give 15
        // cells, and (15 + 6) / 7 = 3 rows.
        return (MoonUtil.EMOJI_TAGS.length + 1 + COLUMNS - 1) / COLUMNS;
    }

    private void buildGrid() {
        int cells = MoonUtil.EMOJI_TAGS.length + 1;
        LinearLayout row = null;
        // Runs over every cell of every full row, so the last row is padded out to COLUMNS cells.
        for (int i = 0; i < getRowCount() * COLUMNS; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(CELL_DP)));
            }
            View cell;
            if (i < MoonUtil.EMOJI_TAGS.length) {
                ImageView image = new ImageView(getContext());
                // EMOJI_RES must have a drawable at each index of EMOJI_TAGS.
                image.setImageResource(MoonUtil.EMOJI_RES[i]);
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int padding = dp(8);
                image.setPadding(padding, padding, padding, padding);
                image.setContentDescription(MoonUtil.EMOJI_TAGS[i]);
                cell = image;
                bindKey(cell, MoonUtil.EMOJI_TAGS[i]);
            } else if (i == cells - 1) {
                TextView delete = new TextView(getContext());
                delete.setText("删除");
                delete.setGravity(Gravity.CENTER);
                delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                cell = delete;
                bindKey(cell, DEL_KEY);
            } else {
                // Blank filler that keeps the cells of a partial last row at their column
                // positions.
                cell = new View(getContext());
            }
            // row is set before this line on every pass, because index 0 always opens the first
            // row.
            row.addView(cell, new LayoutParams(dp(CELL_DP), LayoutParams.MATCH_PARENT));
        }
    }

    private void bindKey(View cell, final String key) {
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiSelected(key);
                }
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: dp(13) at density 1.5 is 19.5 + 0.5, which truncates to 20.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
