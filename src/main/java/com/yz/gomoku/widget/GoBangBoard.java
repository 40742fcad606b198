package com.yz.gomoku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yz.gomoku.bean.Point;
import com.yz.gomoku.common.GameJudger;

import java.util.ArrayList;
import java.util.List;

/**
 * The gomoku board: a 15 x 15 grid that shows both players' stones. Black (white == false) is the
 * host's colour and moves first. A stone is placed only on an empty cell of the grid; each placed
 * stone is reported to the PutChessListener, and a full board without five in a row as stalemate.
 */
public class GoBangBoard extends View {

    public static final int SIZE = 15;
    public static final int EMPTY = 0;
    public static final int BLACK = 1;
    public static final int WHITE = 2;

    public interface PutChessListener {
        /**
         * @param isMyTurn whether this side is to play after the stone (the stone was the opponent's)
         */
        void onPutChess(int[][] board, int x, int y, boolean isMyTurn);

        void onStaleMate();
    }

    private final int[][] board = new int[SIZE][SIZE];
    private final List<Point> history = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PutChessListener putChessListener;

    public GoBangBoard(Context context) {
        this(context, null);
    }

    public GoBangBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoBangBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.rgb(0x5D, 0x40, 0x37));
        linePaint.setStrokeWidth(2f);
        setBackgroundColor(Color.rgb(0xE8, 0xC1, 0x7A));
    }

    public void setPutChessListener(PutChessListener putChessListener) {
        this.putChessListener = putChessListener;
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    /**
     * The grid cell nearest to a touch at (x, y) in view coordinates; outside the grid the cell
     * lies off the board, and putChess refuses it.
     */
    public Point getPoint(float x, float y) {
        float cell = cell();
        if (cell <= 0) {
            return new Point(-1, -1);
        }
        return new Point((int) Math.floor(x / cell), (int) Math.floor(y / cell));
    }

    /**
     * Places a stone of the given colour at (x, y).
     *
     * @param isMyTurn handed on to the listener: whether this side plays next
     * @return false when the cell is off the board or taken; nothing changes then
     */
    public boolean putChess(boolean white, int x, int y, boolean isMyTurn) {
        if (x < 0 || x >= SIZE || y < 0 || y >= SIZE || board[x][y] != EMPTY) {
            return false;
        }
        board[x][y] = white ? WHITE : BLACK;
        history.add(new Point(x, y));
        invalidate();
        if (putChessListener != null) {
            putChessListener.onPutChess(board, x, y, isMyTurn);
            if (history.size() == SIZE * SIZE && !GameJudger.checkWin(board, x, y)) {
                putChessListener.onStaleMate();
            }
        }
        return true;
    }

    /**
     * Takes the stone at the point off the board.
     */
    public void removeChess(Point point) {
        if (point == null || point.x < 0 || point.x >= SIZE || point.y < 0 || point.y >= SIZE) {
            return;
        }
        board[point.x][point.y] = EMPTY;
        for (int i = history.size() - 1; i >= 0; i--) {
            Point p = history.get(i);
            if (p.x == point.x && p.y == point.y) {
                history.remove(i);
                break;
            }
        }
        invalidate();
    }

    /**
     * Rolls the board back until the given move is the last one on it (null: the empty board).
     */
    public void withdraw(Point last) {
        while (!history.isEmpty()) {
            Point p = history.get(history.size() - 1);
            if (last != null && p.x == last.x && p.y == last.y) {
                break;
            }
            history.remove(history.size() - 1);
            board[p.x][p.y] = EMPTY;
        }
        invalidate();
    }

    public int getChessCount(boolean white) {
        int colour = white ? WHITE : BLACK;
        int count = 0;
        for (int[] column : board) {
            for (int c : column) {
                if (c == colour) {
                    count++;
                }
            }
        }
        return count;
    }

    public void resetBoard() {
        for (int[] column : board) {
            java.util.Arrays.fill(column, EMPTY);
        }
        history.clear();
        invalidate();
    }

    public void clearBoard() {
        resetBoard();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? Math.min(width, height) : width;
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cell();
        float half = cell / 2;
        float end = cell * SIZE - half;
        for (int i = 0; i < SIZE; i++) {
            float at = half + i * cell;
            canvas.drawLine(half, at, end, at, linePaint);
            canvas.drawLine(at, half, at, end, linePaint);
        }
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                if (board[x][y] == EMPTY) {
                    continue;
                }
                stonePaint.setStyle(Paint.Style.FILL);
                stonePaint.setColor(board[x][y] == BLACK ? Color.BLACK : Color.WHITE);
                canvas.drawCircle(half + x * cell, half + y * cell, half * 0.85f, stonePaint);
                stonePaint.setStyle(Paint.Style.STROKE);
                stonePaint.setColor(Color.DKGRAY);
                canvas.drawCircle(half + x * cell, half + y * cell, half * 0.85f, stonePaint);
            }
        }
        if (!history.isEmpty()) {
            Point last = history.get(history.size() - 1);
            stonePaint.setStyle(Paint.Style.FILL);
            stonePaint.setColor(Color.RED);
            canvas.drawCircle(half + last.x * cell, half + last.y * cell, half * 0.2f, stonePaint);
        }
    }
}
