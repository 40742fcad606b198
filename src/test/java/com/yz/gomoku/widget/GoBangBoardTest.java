package com.yz.gomoku.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.altaro.dsvre.AppRunner;
import com.yz.gomoku.bean.Point;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The board takes a stone only on a free cell of the grid, reports each stone with whose turn
 * follows, and takes moves back.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class GoBangBoardTest {

    private GoBangBoard board;
    private final List<int[]> reported = new ArrayList<>();
    private int staleMates;

    @Before
    public void setUp() {
        board = new GoBangBoard(RuntimeEnvironment.getApplication());
        board.setPutChessListener(new GoBangBoard.PutChessListener() {
            @Override
            public void onPutChess(int[][] cells, int x, int y, boolean isMyTurn) {
                reported.add(new int[]{x, y, cells[x][y], isMyTurn ? 1 : 0});
            }

            @Override
            public void onStaleMate() {
                staleMates++;
            }
        });
    }

    @Test
    public void aStoneGoesOnlyOnAFreeCellAndTheTurnPassesWithIt() {
        assertTrue(board.putChess(false, 7, 7, false));
        assertArrayEquals(new int[]{7, 7, GoBangBoard.BLACK, 0}, reported.get(0));
        // the opponent's stone is reported with this side to play next
        assertTrue(board.putChess(true, 7, 8, true));
        assertArrayEquals(new int[]{7, 8, GoBangBoard.WHITE, 1}, reported.get(1));
        // a taken cell or one off the grid is refused: nothing reported, the turn stays
        assertFalse(board.putChess(false, 7, 8, false));
        assertFalse(board.putChess(false, -1, 3, false));
        assertFalse(board.putChess(false, 15, 3, false));
        assertEquals(2, reported.size());
        assertEquals(1, board.getChessCount(false));
        assertEquals(1, board.getChessCount(true));
    }

    @Test
    public void takingBackRemovesTheStonesAndFreesTheirCells() {
        board.putChess(false, 1, 1, false);
        board.putChess(true, 2, 2, true);
        board.putChess(false, 3, 3, false);
        board.removeChess(new Point(3, 3));
        assertEquals(1, board.getChessCount(false));
        board.withdraw(new Point(1, 1));
        assertEquals(0, board.getChessCount(true));
        assertTrue(board.putChess(true, 2, 2, true));
        board.resetBoard();
        assertEquals(0, board.getChessCount(false) + board.getChessCount(true));
    }

    @Test
    public void aFullBoardWithoutFiveIsAStaleMate() {
        // columns of alternating pairs: no five in a row in any direction
        for (int x = 0; x < GoBangBoard.SIZE; x++) {
            for (int y = 0; y < GoBangBoard.SIZE; y++) {
                board.putChess(((x + y / 2) % 2) == 1, x, y, false);
            }
        }
        assertEquals(1, staleMates);
    }
}
