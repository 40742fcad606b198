package com.yz.gomoku.bean;

/**
 * A cell of the gomoku board: x is the first board index (column), y the second (row).
 */
public class Point {

    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
