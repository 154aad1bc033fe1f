/*
 * Holds the Spanish texts for the stream and cache error keys as rows of key and message, and
 * getContents returns that same static array on every call.
 */
package com.sybase.utils.resource;

public class Messages_es extends Messages
{
  private static final Object CONTENTS[][] =
  {
    { "IO_CACHE_EXHAUSED",
      "Espacio agotado para la memoria caché."},
    { "IO_NOT_RESETABLE",
      "Este IOStream no se puede restablecer. Se trata de un error interno "
     +"del producto. Contacte con el Soporte Técnico de Sybase."},
    { "IO_CLOSED",
      "Se ha cerrado este InputStream."},
    { "IO_NOT_OPEN",
      "Este CacheableInputStream no está abierto. Se trata de un error "
     +"interno del producto. Contacte con el Soporte Técnico de Sybase."},
  };

  public Object[][] getContents()
  {
    return CONTENTS;
  }
}
