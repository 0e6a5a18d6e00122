package app.codec.filter;

import block.BlockKind;
import frame.FrameBuffer;
import numbers.Numbers;
import tables.FilterTables;

/**
 * H.264-style deblocking filter. Computes boundary strengths for the edges of
 * a macroblock and smooths its luma and chroma planes IN PLACE.
 */
public final class LoopFilter {

    public static final int[][] subblockOffsetsA = new int[][]{{3, 7, 11, 15}, {0, 4, 8, 12}, {1, 5, 9, 13}, {2, 6, 10, 14}};

    public static final int[][] subblockOffsetsB = new int[][]{{0, 4, 8, 12}, {1, 5, 9, 13}, {2, 6, 10, 14}, {3, 7, 11, 15}};

    public static final int[][] edgeMaskC = new int[][]{{12, 13, 14, 15}, {0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}};

    public static final int[][] edgeMaskD = new int[][]{{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}};

    public static final int[][] innerEdgeStrength = new int[][]{{4, 4, 4, 4}, {3, 3, 3, 3}, {3, 3, 3, 3}, {3, 3, 3, 3}};

    /** Luma index of the last column of each 4-column block, for each of the 16 rows */
    public static final int[][] mbEdgeOffsetsY = new int[4][16];
    /** Luma index of the first column of each 4-column block, for each of the 16 rows */
    public static final int[][] subEdgeOffsetsY = new int[4][16];
    /** Luma index of the last row of each 4-row block, for each of the 16 columns */
    public static final int[][] mbEdgeOffsetsHev = new int[4][16];
    /** Luma index of the first row of each 4-row block, for each of the 16 columns */
    public static final int[][] subEdgeOffsetsHev = new int[4][16];
    /** Chroma index of the last column of each 2-column group, for each of the 8 rows */
    public static final int[][] subEdgeOffsetsUV = new int[4][8];
    /** Chroma index of the first column of each 2-column group, for each of the 8 rows */
    public static final int[][] subEdgeOffsetsUVHev = new int[4][8];
    /** Chroma index of the last row of each 2-row group, for each of the 8 columns */
    public static final int[][] mbEdgeOffsetsUV = new int[4][8];
    /** Chroma index of the first row of each 2-row group, for each of the 8 columns */
    public static final int[][] mbEdgeOffsetsUVHev = new int[4][8];

    /**
     * Filters one line of samples across an edge with boundary strength 1 to 3.
     *
     * @param boundaryStrength strength of the edge
     * @param indexA     index into the edge limit and clipping tables
     * @param indexB     index into the interior limit table
     * @param pixels     plane holding the samples before the edge
     * @param imgEdge    plane holding the samples after the edge
     * @param minusThree index of p2
     * @param minusTwo   index of p1
     * @param minusOne   index of p0
     * @param indexOne   index of q0
     * @param indexTwo   index of q1
     * @param indexThree index of q2
     * @param chromaEdge true for chroma samples; then only p0 and q0 change
     */
    public static void filterSimpleEdge(int boundaryStrength, int indexA, int indexB, byte[] pixels,
                                        byte[] imgEdge, int minusThree, int minusTwo, int minusOne,
                                        int indexOne, int indexTwo, int indexThree,
                                        boolean chromaEdge) {
        // Samples are signed bytes; the offset cancels in every difference, and results are
        // clamped back to -128..127.
        byte p1 = pixels[minusTwo];
        byte p0 = pixels[minusOne];
        byte q0 = imgEdge[indexOne];
        byte q1 = imgEdge[indexTwo];

        int edgeLimit = FilterTables.alpha[indexA];
        int interiorLimit = FilterTables.beta[indexB];
        if ((Math.abs(p0 - q0) >= edgeLimit) || (Math.abs(p1 - p0) >= interiorLimit)
                || (Math.abs(q1 - q0) >= interiorLimit)) {
            return; // differences too large: a real edge, left unfiltered
        }

        // boundaryStrength must be 1 to 3: it picks row boundaryStrength-1, so 0 would index -1.
        int c0 = FilterTables.tc0[boundaryStrength - 1][indexA];
        boolean z0 = false;
        boolean z1 = false;
        int tc;

        // Chroma passes -1 for minusThree and indexThree; this branch is the only place they are
        // read, and z0, z1 stay false.
        if (!chromaEdge) {
            // Luma
            int m0 = Math.abs(pixels[minusThree] - p0);
            int m1 = Math.abs(imgEdge[indexThree] - q0);

            // Each side whose p2 or q2 is close widens the clip by 1: c0=1 with both close gives
            // tc=3.
            tc = (m0 < interiorLimit ? 1 : 0) + c0 + (m1 < interiorLimit ? 1 : 0);

            z0 = m0 < interiorLimit;
            z1 = m1 < interiorLimit;
        } else {
            // Chroma
            tc = c0 + 1;
        }

        // Rounded correction: p1=10, p0=12, q0=20, q1=22 gives (-12 + 32 + 4) >> 3 = 3, raising p0
        // and lowering q0.
        int i0 = ((p1 - q1) + ((q0 - p0) << 2) + 4) >> 3;
        if (i0 < -tc) {
            i0 = -tc;
        } else if (i0 > tc) {
            i0 = tc;
        }
        // Only the low bound here; the clamp at the final write also caps at 127.
        int p0prim = p0 + i0;
        if (p0prim < -128) {
            p0prim = -128;
        }
        int q0prim = q0 - i0;
        if (q0prim < -128) {
            q0prim = -128;
        }

        if (z0) {
            // Uses p2 and the original p0, q0; the change is clipped to plus or minus c0, not tc.
            int p1delta = (pixels[minusThree] + ((p0 + q0 + 1) >> 1) - (p1 << 1)) >> 1;
            if (p1delta < -c0) {
                p1delta = -c0;
            } else if (p1delta > c0) {
                p1delta = c0;
            }
            pixels[minusTwo] = (byte) Numbers.clamp(p1 + p1delta, -128, 127);
        }

        if (z1) {
            int q1delta = (imgEdge[indexThree] + ((p0 + q0 + 1) >> 1) - (q1 << 1)) >> 1;
            if (q1delta < -c0) {
                q1delta = -c0;
            } else if (q1delta > c0) {
                q1delta = c0;
            }
            imgEdge[indexTwo] = (byte) Numbers.clamp(q1 + q1delta, -128, 127);
        }

        // p0 and q0 are written after every read, since pixels and imgEdge are the same plane for
        // inner edges.
        imgEdge[indexOne] = (byte) Numbers.clamp(q0prim, -128, 127);
        pixels[minusOne] = (byte) Numbers.clamp(p0prim, -128, 127);
    }

    /**
     * Filters one line of samples across an edge with boundary strength 4.
     *
     * @param indexA      index into the edge limit table
     * @param indexB      index into the interior limit table
     * @param pixels      plane holding the samples before the edge
     * @param imgEdge     plane holding the samples after the edge
     * @param indexFour   index of p3
     * @param indexThree  index of p2
     * @param minusTwo    index of p1
     * @param minusOne    index of p0
     * @param indexZero   index of q0
     * @param indexOne    index of q1
     * @param indexTwo    index of q2
     * @param indexThree2 index of q3
     * @param chromaEdge  true for chroma samples; then only p0 and q0 change
     */
    public static void filterNormalEdge(int indexA, int indexB, byte[] pixels,
                                        byte[] imgEdge, int indexFour, int indexThree, int minusTwo,
                                        int minusOne, int indexZero, int indexOne,
                                        int indexTwo, int indexThree2, boolean chromaEdge) {
        byte p1 = pixels[minusTwo];
        byte p0 = pixels[minusOne];
        byte q0 = imgEdge[indexZero];
        byte q1 = imgEdge[indexOne];

        int edgeLimit = FilterTables.alpha[indexA];
        int interiorLimit = FilterTables.beta[indexB];
        if (Math.abs(p0 - q0) >= edgeLimit || Math.abs(p1 - p0) >= interiorLimit
                || Math.abs(q1 - q0) >= interiorLimit) {
            return; // differences too large: a real edge, left unfiltered
        }

        boolean largeEdge = false;
        boolean smallEdge = false;

        // For chroma both flags stay false, so the -1 indices for p3, p2, q2 and q3 are never
        // read.
        if (!chromaEdge) {
            // Luma
            int m0 = Math.abs(pixels[indexThree] - p0);
            int m1 = Math.abs(imgEdge[indexTwo] - q0);
            // Strong smoothing needs p2 close to p0 and a small step: edgeLimit 40 allows |p0-q0|
            // below 12.
            largeEdge = m0 < interiorLimit && Math.abs(p0 - q0) < ((edgeLimit >> 2) + 2);
            smallEdge = m1 < interiorLimit && Math.abs(p0 - q0) < ((edgeLimit >> 2) + 2);
        }

        // Before the edge
        if (largeEdge) {
            // All three formulas read p1, p0, q0 from locals and p2 before its write, so the write
            // order cannot feed new values back in.
            byte p3 = pixels[indexFour];
            byte p2 = pixels[indexThree];
            // p2=p1=p0=10 and q0=q1=14 give (10+20+20+28+14+4) >> 3 = 12.
            pixels[minusOne] = (byte) Numbers.clamp((p2 + 2 * p1 + 2 * p0 + 2 * q0 + q1 + 4) >> 3, -128, 127);
            pixels[minusTwo] = (byte) Numbers.clamp((p2 + p1 + p0 + q0 + 2) >> 2, -128, 127);
            pixels[indexThree] = (byte) Numbers.clamp((3 * p2 + 2 * p3 + p1 + p0 + q0 + 4) >> 3, -128, 127);
        } else {
            // The weaker path changes only p0, keeping p1 and p2.
            pixels[minusOne] = (byte) Numbers.clamp((2 * p1 + p0 + q1 + 2) >> 2, -128, 127);
        }

        // After the edge
        if (smallEdge && !chromaEdge) {
            // Uses the original p0 and p1 from locals, not the values just written on the other
            // side.
            byte q2 = imgEdge[indexTwo];
            byte q3 = imgEdge[indexThree2];
            imgEdge[indexZero] = (byte) Numbers.clamp((2 * q1 + 2 * q0 + 2 * p0 + p1 + q2 + 4) >> 3, -128, 127);
            imgEdge[indexOne] = (byte) Numbers.clamp((p0 + q0 + q1 + q2 + 2) >> 2, -128, 127);
            imgEdge[indexTwo] = (byte) Numbers.clamp((3 * q2 + 2 * q3 + q1 + q0 + p0 + 4) >> 3, -128, 127);
            // Return skips the weak q0 update below.
            return;
        }

        imgEdge[indexZero] = (byte) Numbers.clamp((2 * q1 + q0 + p1 + 2) >> 2, -128, 127);
    }

    /**
     * Computes boundary strengths for the four edges of a macroblock in one direction.
     *
     * @param currentHor       the macroblock being filtered
     * @param current          the neighbour across edge 0 (may be null)
     * @param updatedEdges     receives the strengths, [edge][segment]
     * @param nextEdgeIndices  block indices on the near side of each edge
     * @param nextEdgeIndices2 block indices on the far side of each edge
     */
    public static void computeBoundaryStrengths(AbsentMarker currentHor, AbsentMarker current,
                                                int[][] updatedEdges, int[][] nextEdgeIndices,
                                                int[][] nextEdgeIndices2) {
        // Update boundary strengths for the outer edge if the neighbor MB is available
        if (current != null) {
            // 4 if the neighbour is intra; otherwise 2 if either block has non-zero coefficients,
            // else 1 if a motion component differs by 4 or more, else 0. With no neighbour, row 0
            // keeps its old contents.
            for (int idx = 0; idx < 4; idx++) {
                // Intra neighbour: strongest filtering
                updatedEdges[0][idx] = ((BlockKind) current.type).intra
                        ? 4
                        : Math.max(Math.max(
                        Math.abs(((int[]) current.motionX)[nextEdgeIndices[0][idx]] - ((int[]) currentHor.motionX)[nextEdgeIndices2[0][idx]]) >= 4 ? 1 : 0,
                        Math.abs(((int[]) current.motionY)[nextEdgeIndices[0][idx]] - ((int[]) currentHor.motionY)[nextEdgeIndices2[0][idx]]) >= 4 ? 1 : 0),
                        ((int[]) current.nonZeroCounts)[nextEdgeIndices[0][idx]] > 0 || ((int[]) currentHor.nonZeroCounts)[nextEdgeIndices2[0][idx]] > 0 ? 2 : 0);
            }
        }

        // Internal boundary strengths always depend only on the current MB
        for (int idx = 1; idx < 4; idx++) {
            // Inner edges top out at 2: there is no intra case for them.
            for (int idx2 = 0; idx2 < 4; idx2++) {
                int[] motionX = (int[]) currentHor.motionX;
                int[] motionY = (int[]) currentHor.motionY;
                int[] nonZeroCounts = (int[]) currentHor.nonZeroCounts;
                // motionX 3 and 8 differ by 5, giving 1; a non-zero count on either side raises it
                // to 2.
                updatedEdges[idx][idx2] = Math.max(Math.max(
                        Math.abs(motionX[nextEdgeIndices[idx][idx2]] - motionX[nextEdgeIndices2[idx][idx2]]) >= 4 ? 1 : 0,
                        Math.abs(motionY[nextEdgeIndices[idx][idx2]] - motionY[nextEdgeIndices2[idx][idx2]]) >= 4 ? 1 : 0),
                        nonZeroCounts[nextEdgeIndices[idx][idx2]] > 0 || nonZeroCounts[nextEdgeIndices2[idx][idx2]] > 0 ? 2 : 0);
            }
        }
    }

    /**
     * Filters the luma samples along one edge of a macroblock.
     *
     * @param currentHor       boundary strengths of the edge's four segments
     * @param edge             table index used for the limits
     * @param macroblockPixels plane holding the samples before the edge
     * @param edgeIdx          row of mbOffset to use
     * @param microblockPixels plane holding the samples after the edge
     * @param subIdx           row of subOffset to use
     * @param mbOffset         sample indices before the edge
     * @param subOffset        sample indices after the edge
     * @param hev              true for horizontal edges (samples a row apart)
     */
    public static void filterLumaEdges(int[] currentHor, int edge, byte[] macroblockPixels,
                                       int edgeIdx, byte[] microblockPixels, int subIdx,
                                       int[][] mbOffset, int[][] subOffset,
                                       boolean hev) {
        // Step across the edge: 16 moves one row in the 16-wide luma block, 1 one column; c and c1
        // are two and three steps.
        int id = hev ? 16 : 1;
        int c = id << 1;
        int c1 = (id * 3) + 0;

        // Each edge is handled as four segments of four lines
        for (int idx = 0; idx < 4; idx++) {
            // Strongest boundary: strong filter
            if (currentHor[idx] == 4) {
                int xx = idx << 2;
                for (int offset = 0; offset < 4; offset++) {
                    int subEdgeIdx0 = mbOffset[edgeIdx][xx];
                    int subEdgeIdx1 = subOffset[subIdx][xx];
                    // edge serves as both indexA and indexB, so both limits use one index;
                    // mbOffset gives p0, subOffset gives q0.
                    filterNormalEdge(edge, edge, macroblockPixels,
                            microblockPixels, subEdgeIdx0 - c1, subEdgeIdx0 - c,
                            subEdgeIdx0 - id, subEdgeIdx0, subEdgeIdx1,
                            subEdgeIdx1 + id, subEdgeIdx1 + c, subEdgeIdx1 + c1,
                            false);
                    xx++;
                }
            } else if (currentHor[idx] > 0) {
                // Strengths 1 to 3; a segment with strength 0 is left untouched.
                int xx = idx << 2;
                for (int offset = 0; offset < 4; offset++) {
                    filterSimpleEdge(currentHor[idx], edge, edge, macroblockPixels,
                            microblockPixels, mbOffset[edgeIdx][xx] - c,
                            mbOffset[edgeIdx][xx] - id, mbOffset[edgeIdx][xx],
                            subOffset[subIdx][xx], subOffset[subIdx][xx] + id,
                            subOffset[subIdx][xx] + c, false);
                    xx++;
                }
            }
        }
    }

    /**
     * Filters the chroma samples along one edge of a macroblock.
     *
     * @param currentHor       boundary strengths of the edge's four segments
     * @param edge             table index used for the limits
     * @param macroblockPixels plane holding the samples before the edge
     * @param edgeIdx          row of mbOffset to use
     * @param subMbPixels      plane holding the samples after the edge
     * @param subIdx           row of subOffset to use
     * @param mbOffset         sample indices before the edge
     * @param subOffset        sample indices after the edge
     * @param hev              true for horizontal edges (samples a row apart)
     */
    public static void filterChromaEdges(int[] currentHor, int edge, byte[] macroblockPixels,
                                         int edgeIdx, byte[] subMbPixels, int subIdx,
                                         int[][] mbOffset, int[][] subOffset,
                                         boolean hev) {
        // 8 moves one row in the 8-wide chroma block; each segment spans two lines, eight lines
        // per edge.
        int c = hev ? 8 : 1;

        for (int idx = 0; idx < 4; idx++) {
            // Strongest boundary: strong filter
            if (currentHor[idx] == 4) {
                int xx = idx << 1;
                for (int offset = 0; offset < 2; offset++) {
                    int subIdx0 = mbOffset[edgeIdx][xx];
                    int subIdx1 = subOffset[subIdx][xx];
                    // -1 fills p3, p2, q2 and q3, which the chroma path never reads.
                    filterNormalEdge(edge, edge, macroblockPixels, subMbPixels,
                            -1, -1, subIdx0 - c, subIdx0, subIdx1,
                            subIdx1 + c, -1, -1, true);
                    xx++;
                }
            } else if (currentHor[idx] > 0) {
                int xx = idx << 1;
                for (int offset = 0; offset < 2; offset++) {
                    int subIdx0 = mbOffset[edgeIdx][xx];
                    int subIdx1 = subOffset[subIdx][xx];
                    filterSimpleEdge(currentHor[idx], edge, edge, macroblockPixels, subMbPixels,
                            -1, subIdx0 - c, subIdx0, subIdx1, subIdx1 + c, -1, true);
                    xx++;
                }
            }
        }
    }

    /**
     * Filter a macroblock image in-place.
     *
     * @param current    the macroblock being filtered
     * @param leftData   the left neighbour (may be null)
     * @param currentHor the top neighbour (may be null)
     * @param nextEdges  boundary strengths for vertical edges
     * @param newEdges   boundary strengths for horizontal edges
     */
    public static void filterMacroblock(AbsentMarker current, AbsentMarker leftData,
                                        AbsentMarker currentHor, int[][] nextEdges,
                                        int[][] newEdges) {
        // Vertical edges run first, then horizontal edges filter samples the vertical pass already
        // changed; swapping the passes changes the output.
        FrameBuffer data = (FrameBuffer) current.picture;
        int alpha;

        // A missing neighbour skips only that outer edge; inner edges are still filtered.
        if (leftData != null) {
            // Shared edges use the rounded-up mean qp: 30 and 33 give 64 >> 1 = 32. The
            // neighbour's p-side samples are modified too.
            alpha = Numbers.clamp((leftData.qp + current.qp + 1) >> 1, 0, 51);
            // Row 3 picks the neighbour's last column, row 0 this block's first column.
            filterLumaEdges(nextEdges[0], alpha, ((FrameBuffer) leftData.picture).planes[0], 3,
                    data.planes[0], 0, mbEdgeOffsetsY, subEdgeOffsetsY, false);
            filterChromaEdges(nextEdges[0], alpha, ((FrameBuffer) leftData.picture).planes[1], 3,
                    data.planes[1], 0, subEdgeOffsetsUV, subEdgeOffsetsUVHev, false);
            filterChromaEdges(nextEdges[0], alpha, ((FrameBuffer) leftData.picture).planes[2], 3,
                    data.planes[2], 0, subEdgeOffsetsUV, subEdgeOffsetsUVHev, false);
        }

        // Inner edge i lies between columns of blocks i and i+1, both in this plane.
        for (int idx2 = 0; idx2 < 3; idx2++) {
            // Unlike the shared edges, current.qp is not clamped to 0..51 here.
            alpha = current.qp;
            filterLumaEdges(nextEdges[idx2 + 1], alpha, data.planes[0], idx2,
                    data.planes[0], idx2 + 1, mbEdgeOffsetsY, subEdgeOffsetsY, false);
            filterChromaEdges(nextEdges[idx2 + 1], alpha, data.planes[1], idx2,
                    data.planes[1], idx2 + 1, subEdgeOffsetsUV, subEdgeOffsetsUVHev, false);
            filterChromaEdges(nextEdges[idx2 + 1], alpha, data.planes[2], idx2,
                    data.planes[2], idx2 + 1, subEdgeOffsetsUV, subEdgeOffsetsUVHev, false);
        }

        if (currentHor != null) {
            alpha = Numbers.clamp((currentHor.qp + current.qp + 1) >> 1, 0, 51);
            filterLumaEdges(newEdges[0], alpha, ((FrameBuffer) currentHor.picture).planes[0], 3,
                    data.planes[0], 0, mbEdgeOffsetsHev, subEdgeOffsetsHev, true);
            filterChromaEdges(newEdges[0], alpha, ((FrameBuffer) currentHor.picture).planes[1], 3,
                    data.planes[1], 0, mbEdgeOffsetsUV, mbEdgeOffsetsUVHev, true);
            filterChromaEdges(newEdges[0], alpha, ((FrameBuffer) currentHor.picture).planes[2], 3,
                    data.planes[2], 0, mbEdgeOffsetsUV, mbEdgeOffsetsUVHev, true);
        }

        for (int idx3 = 0; idx3 < 3; idx3++) {
            alpha = current.qp;
            filterLumaEdges(newEdges[idx3 + 1], alpha, data.planes[0], idx3,
                    data.planes[0], idx3 + 1, mbEdgeOffsetsHev, subEdgeOffsetsHev, true);
            filterChromaEdges(newEdges[idx3 + 1], alpha, data.planes[1], idx3,
                    data.planes[1], idx3 + 1, mbEdgeOffsetsUV, mbEdgeOffsetsUVHev, true);
            filterChromaEdges(newEdges[idx3 + 1], alpha, data.planes[2], idx3,
                    data.planes[2], idx3 + 1, mbEdgeOffsetsUV, mbEdgeOffsetsUVHev, true);
        }
    }

    static {
        // Worked values: mbEdgeOffsetsY[1][2] = 32+4+3 = 39 (row 2, column 7);
        // mbEdgeOffsetsHev[1][2] = 64+2+48 = 114 (row 7, column 2).
        for (int idx = 0; idx < 4; idx++) {
            for (int jdx = 0; jdx < 16; jdx++) {
                mbEdgeOffsetsY[idx][jdx] = (jdx << 4) + (idx << 2) + 3;
                subEdgeOffsetsY[idx][jdx] = (jdx << 4) + (idx << 2);
                mbEdgeOffsetsHev[idx][jdx] = (idx << 6) + jdx + 48;
                subEdgeOffsetsHev[idx][jdx] = (idx << 6) + jdx;
            }
        }
        for (int idx = 0; idx < 4; idx++) {
            for (int jdx = 0; jdx < 8; jdx++) {
                // Chroma rows are 8 wide: subEdgeOffsetsUV[1][3] = 24+2+1 = 27 (row 3, column 3);
                // mbEdgeOffsetsUV[0][3] = 11 (row 1, column 3).
                subEdgeOffsetsUV[idx][jdx] = (jdx << 3) + (idx << 1) + 1;
                subEdgeOffsetsUVHev[idx][jdx] = (jdx << 3) + (idx << 1);
                mbEdgeOffsetsUV[idx][jdx] = (idx << 4) + jdx + 8;
                mbEdgeOffsetsUVHev[idx][jdx] = (idx << 4) + jdx;
            }
        }
    }
}
