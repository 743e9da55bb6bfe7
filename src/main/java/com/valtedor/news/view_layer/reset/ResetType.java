/*
 * Names the two kinds of reset: a partial one and a complete one.
 */
package com.valtedor.news.view_layer.reset;

public enum ResetType {

  PARTIAL, COMPLETE;

}
