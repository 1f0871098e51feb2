/*
 * Serializable pair of content and realAnswer strings, set by the constructor and left public for
 * direct change.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class IdiomAnswerInfo implements Serializable {
    public String content;
    public String realAnswer;

    public IdiomAnswerInfo(String content, String realAnswer) {
        this.content = content;
        this.realAnswer = realAnswer;
    }


}
