package com.yz.gomoku.common;

/**
 * Decides whether the stone just placed makes five (or more) in a row.
 */
public class GameJudger {

    public static final int WIN_COUNT = 5;

    // right, down, down-right, up-right; each is also walked backwards
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    /**
     * board[x][y] holds 0 for an empty cell, otherwise the colour of the stone there.
     */
    public static boolean checkWin(int[][] board, int x, int y) {
        if (!inside(board, x, y) || board[x][y] == 0) {
            return false;
        }
        int colour = board[x][y];
        for (int[] d : DIRECTIONS) {
            int count = 1 + count(board, x, y, d[0], d[1], colour) + count(board, x, y, -d[0], -d[1], colour);
            if (count >= WIN_COUNT) {
                return true;
            }
        }
        return false;
    }

    private static int count(int[][] board, int x, int y, int dx, int dy, int colour) {
        int n = 0;
        int cx = x + dx;
        int cy = y + dy;
        while (inside(board, cx, cy) && board[cx][cy] == colour) {
            n++;
            cx += dx;
            cy += dy;
        }
        return n;
    }

    private static boolean inside(int[][] board, int x, int y) {
        return x >= 0 && x < board.length && y >= 0 && y < board[x].length;
    }
}
