/*
 * Holds an immutable pair, a scale algorithm and an interval length in whole seconds, that tells
 * how a data set is time scaled. Both values are set once in the constructor and only read back.
 * Neither is checked, so a null algorithm or a zero or negative length is stored exactly as given.
 */
package cern.accsoft.cals.extr.domain.core.constants;

import java.io.Serializable;

/**
 * The time scaling of a data set: a {@link ScaleAlgorithm} applied over intervals of whole seconds.
 */
public class TimescalingProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ScaleAlgorithm scaleAlgorithm;

    /**
     * Counted in seconds, unlike LoggingTimeInterval, which counts milliseconds.
     */
    private final int numberOfSecondsInInterval;

    /**
     * @param scaleAlgorithm
     *            the algorithm applied in each interval
     * @param numberOfSecondsInInterval
     *            the interval length in seconds
     */
    public TimescalingProperties(final ScaleAlgorithm scaleAlgorithm, final int numberOfSecondsInInterval) {
        this.scaleAlgorithm = scaleAlgorithm;
        this.numberOfSecondsInInterval = numberOfSecondsInInterval;
    }

    /**
     * @return the algorithm applied in each interval
     */
    public ScaleAlgorithm getScaleAlgorithm() {
        return this.scaleAlgorithm;
    }

    /**
     * @return the interval length in seconds
     */
    public int getNumberOfSecondsInInterval() {
        return this.numberOfSecondsInInterval;
    }
}
