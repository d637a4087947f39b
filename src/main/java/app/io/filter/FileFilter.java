package app.io.filter;

import java.io.Serializable;

/** A filter of the folder browser's files; Serializable, since the browser hands it on in a fragment's arguments. */
public interface FileFilter extends java.io.FileFilter, Serializable {
}
