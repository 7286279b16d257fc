/*
 * Puts the CSV library behind one call per row. Because it is Closeable, it can be used in
 * try-with-resources.
 */
package app.csv;

import java.io.Closeable;
import java.io.IOException;

/**
 * Writes rows of a CSV file, one array of cells a line.
 */
public interface CsvWriter extends Closeable {
    void writeLine(String[] line);

    @Override
    void close() throws IOException;
}
