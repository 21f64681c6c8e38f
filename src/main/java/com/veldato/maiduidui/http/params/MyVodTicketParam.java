/*
 * Pages through tickets by rows and startRow and picks a ticketType; all three are primitive ints,
 * so any field left unset reads as 0.
 */
package com.veldato.maiduidui.http.params;

public class MyVodTicketParam {
    private int rows;
    private int startRow;
    private int ticketType;

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }
}
