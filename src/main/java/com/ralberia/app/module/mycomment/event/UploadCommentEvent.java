/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.ralberia.app.module.mycomment.event;

public class UploadCommentEvent {

}
