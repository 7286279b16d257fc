/*
 * A thin adapter around opencsv. Each writeLine hands its array to CSVWriter.writeNext, and close
 * closes the CSVWriter that wraps the Writer given to the constructor.
 */
package app.csv;

import com.opencsv.CSVWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * CsvWriter over opencsv's CSVWriter (comma separated, every cell quoted).
 */
public final class CsvWriterImpl implements CsvWriter {
    private final CSVWriter writer;

    public CsvWriterImpl(Writer writer) {
        this.writer = new CSVWriter(writer);
    }

    @Override
    public void writeLine(String[] line) {
        writer.writeNext(line);
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }
}
