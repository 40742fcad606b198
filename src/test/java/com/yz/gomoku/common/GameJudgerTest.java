/*
 * Checks GameJudger.checkWin on 15 by 15 int boards, where 0 is an empty cell and 1 or 2 a colour,
 * asking from a cell inside each line.
 */
package com.yz.gomoku.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Five in a row wins, in every direction and up to the board's edges; four, a gap or another
 * colour does not.
 */
public class GameJudgerTest {

    private static int[][] board(int colour, int[][] cells) {
        int[][] board = new int[15][15];
        for (int[] c : cells) {
            board[c[0]][c[1]] = colour;
        }
        return board;
    }

    @Test
    public void fiveInARowWinsInEveryDirectionUpToTheEdgesAndNothingLessDoes() {
        int[][] row = board(1, new int[][]{{3, 7}, {4, 7}, {5, 7}, {6, 7}, {7, 7}});
        int[][] column = board(2, new int[][]{{0, 10}, {0, 11}, {0, 12}, {0, 13}, {0, 14}});
        int[][] diagonal = board(1, new int[][]{{0, 0}, {1, 1}, {2, 2}, {3, 3}, {4, 4}});
        int[][] antiDiagonal = board(2, new int[][]{{14, 0}, {13, 1}, {12, 2}, {11, 3}, {10, 4}});
        assertTrue(GameJudger.checkWin(row, 5, 7));
        assertTrue(GameJudger.checkWin(column, 0, 12));
        assertTrue(GameJudger.checkWin(diagonal, 0, 0));
        assertTrue(GameJudger.checkWin(antiDiagonal, 12, 2));

        // Four stones running up to the board's corner are not enough.
        assertFalse(GameJudger.checkWin(board(1, new int[][]{{11, 14}, {12, 14}, {13, 14}, {14, 14}}), 14, 14));
        // Cell 3 is left empty, splitting the five into three and two.
        assertFalse(GameJudger.checkWin(board(1, new int[][]{{0, 0}, {1, 0}, {2, 0}, {4, 0}, {5, 0}}), 2, 0));
        int[][] mixed = board(1, new int[][]{{5, 5}, {6, 6}, {7, 7}, {8, 8}});
        // The fifth cell on the diagonal holds the other colour.
        mixed[9][9] = 2;
        assertFalse(GameJudger.checkWin(mixed, 8, 8));
        // An empty cell where nothing was placed gives no win.
        assertFalse(GameJudger.checkWin(new int[15][15], 7, 7));
    }
}
