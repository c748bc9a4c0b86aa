// Stand-in for the CC live SDK: which panels a room shows ("1" = shown).
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String chatView;
    private final String pdfView;
    private final String qaView;

    public TemplateInfo(String chatView, String pdfView, String qaView) {
        this.chatView = chatView;
        this.pdfView = pdfView;
        this.qaView = qaView;
    }

    public String getChatView() {
        return chatView;
    }

    public String getPdfView() {
        return pdfView;
    }

    public String getQaView() {
        return qaView;
    }
}
