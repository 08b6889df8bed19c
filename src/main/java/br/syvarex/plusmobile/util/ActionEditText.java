package br.syvarex.plusmobile.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 
 * Objetivo : Ao usar um editText padrao no teclado não é exibida a a tecla
 * Enter ao usar essa classe no layout a tecla Enter será exibida.
 * 
 * 
 **/
public class ActionEditText extends EditText {
  public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ActionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ActionEditText(Context context) {
    super(context);
  }

  /* (non-Javadoc)
   * @see android.widget.TextView#onCreateInputConnection(android.view.inputmethod.EditorInfo)
   */
  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection conn = super.onCreateInputConnection(outAttrs);
    outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    return conn;
  }
}
