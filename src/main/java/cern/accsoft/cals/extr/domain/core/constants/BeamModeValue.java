package cern.accsoft.cals.extr.domain.core.constants;

/**
 * The LHC beam modes a fill passes through.
 */
public enum BeamModeValue {
    /** No beam. */
    NOBEAM,
    /** Cycling. */
    CYCLING,
    /** Setup. */
    SETUP,
    /** Injection probe beam. */
    INJPILOT,
    /** Injection setup beam. */
    INJINTR,
    /** Injection physics beam. */
    INJNOMN,
    /** Prepare ramp. */
    PRERAMP,
    /** Ramp. */
    RAMP,
    /** Flat top. */
    FLATTOP,
    /** Squeeze. */
    SQUEEZE,
    /** Adjust. */
    ADJUST,
    /** Stable beams. */
    STABLE,
    /** Unstable beams. */
    UNSTABLE,
    /** Beam dump. */
    BEAMDUMP,
    /** Ramp down. */
    RAMPDOWN,
    /** Recovery. */
    RECOVERY,
    /** Inject and dump. */
    INJDUMP,
    /** Circulate and dump. */
    CIRCDUMP,
    /** Access or beam abort. */
    ABORT
}
