package reviewdata;

/** Handed in by the Play review service: what launching a review flow needs. */
public class ReviewFlowInfo {
}
