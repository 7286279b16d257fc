/*
 * Stamps the CSV line given at construction onto each opencsv exception passed to accept.
 */
package app.csv;

import com.opencsv.exceptions.CsvException;
import com.opencsv.exceptions.CsvFieldAssignmentException;

import java.util.function.Consumer;

public final class LineSetter implements Consumer {
    public final String[] line;

    public LineSetter(String[] line) {
        this.line = line;
    }

    /**
     * The array is stored by reference, so every exception it is applied to receives the same
     * array instance.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((CsvFieldAssignmentException) ((CsvException) obj)).setLine(this.line);
    }
}
