// Stand-in for angtrim.com.fivestarslibrary's NegativeReviewListener (not served by Maven Central): told about a rating below the threshold.
package angtrim.com.fivestarslibrary;

public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
