/*
 * Describes one video layout. number identifies the layout, and data is a list of groups, each
 * group being a list of DataEntity rectangles. In the samples, every position and size falls
 * between 0 and 1. In this class's sample, three single full-size groups are followed by a group
 * of four 0.5-by-0.5 tiles, one per quadrant.
 */
package com.garvirel.android.modules.livestreaming.app.model;

import java.util.List;

public class LiveLocationModel {
    /**
     * data : [[{"x_axis":0,"y_axis":0,"width":1,"height":1,"alpha":225,"render_mode":1}],[{"x_axis":0,"y_axis":0,"width":1,"height":1,"alpha":225,"render_mode":1}],[{"x_axis":0,"y_axis":0,"width":1,"height":1,"alpha":225,"render_mode":1}],[{"x_axis":0,"y_axis":0.5,"width":0.5,"height":0.5,"alpha":225,"render_mode":1},{"x_axis":0.5,"y_axis":0.5,"width":0.5,"height":0.5,"alpha":225,"render_mode":1},{"x_axis":0,"y_axis":0,"width":0.5,"height":0.5,"alpha":225,"render_mode":1},{"x_axis":0.5,"y_axis":0,"width":0.5,"height":0.5,"alpha":225,"render_mode":1}]]
     * number : 1
     */

    private List<List<DataEntity>> data;
    /**
     * Takes the same kind of value as LayoutCurrentEntity.number in LiveRoomConfigModel, where the
     * sample layouts are numbered 1 to 5.
     */
    private int number;

    public List<List<DataEntity>> getData() {
        return data;
    }

    public int getNumber() {
        return number;
    }

    public void setData(List<List<DataEntity>> data) {
        this.data = data;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * One rectangle: position and size are doubles, so values such as 0.5 or 0.33 keep their
     * precision. Any field left unset keeps Java's default of 0, including zOrder, which the
     * sample entries here do not give. Example from the sample: a tile with x_axis 0.5, y_axis
     * 0.5, width 0.5 and height 0.5 spans 0.5 to 1.0 on both axes.
     */
    public static class DataEntity {
        /**
         * x_axis : 0
         * y_axis : 0
         * width : 1
         * height : 1
         * alpha : 225
         * zOrder
         * render_mode : 1
         */

        private double x_axis;
        private double y_axis;
        private double width;
        private double height;
        private int alpha;
        private int zOrder;
        private int render_mode;

        public double getX_axis() {
            return x_axis;
        }

        public double getY_axis() {
            return y_axis;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public int getAlpha() {
            return alpha;
        }

        public int getzOrder() {
            return zOrder;
        }

        public int getRender_mode() {
            return render_mode;
        }

        public void setX_axis(double x_axis) {
            this.x_axis = x_axis;
        }

        public void setY_axis(double y_axis) {
            this.y_axis = y_axis;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setzOrder(int zOrder) {
            this.zOrder = zOrder;
        }

        public void setRender_mode(int render_mode) {
            this.render_mode = render_mode;
        }
    }
}
