/*
 * Response envelope carrying a list of Sites together with integer row and col values.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.common.messages.Sites;

import java.util.List;

public class SitesInClassMessage extends Message {
    private List<Sites> sites;
    /**
     * Being primitive ints, row and col read as 0 when the JSON leaves them out.
     */
    private int row;
    private int col;

    public List<Sites> getSites() {
        return sites;
    }

    public void setSites(List<Sites> sites) {
        this.sites = sites;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }
}
