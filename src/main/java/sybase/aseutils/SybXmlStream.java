package sybase.aseutils;

import java.io.IOException;

/**
 * XML stream whose read position can be moved.
 */
public interface SybXmlStream {
	/**
	 * Moves the read position to pos; I/O failures raise IOException.
	 */
	void seek(long pos) throws IOException;
}
