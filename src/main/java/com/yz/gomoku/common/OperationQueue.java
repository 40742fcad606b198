package com.yz.gomoku.common;

import com.yz.gomoku.bean.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The moves of the current game in the order they were placed, for taking moves back.
 */
public class OperationQueue {

    private final List<Point> points = new ArrayList<>();
    private Point current;

    public void add(Point point) {
        points.add(point);
        current = point;
    }

    /**
     * Takes the last move off the queue; getCurrentPoint() then reports that move.
     */
    public void moveBack() {
        current = points.isEmpty() ? null : points.remove(points.size() - 1);
    }

    public Point getCurrentPoint() {
        return current;
    }

    public void removeLastTwo() {
        for (int i = 0; i < 2 && !points.isEmpty(); i++) {
            points.remove(points.size() - 1);
        }
        current = getLast();
    }

    public Point getLast() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    public void clear() {
        points.clear();
        current = null;
    }
}
