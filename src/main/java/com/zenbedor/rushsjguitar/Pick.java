/*
 * Moves a pick along a vertical line between a top and bottom bound, driven by a target time
 * window. Callers invoke MovePick repeatedly with the same start and end times; a new start time
 * resets the direction, trip type and motion clock. Each call computes progress through the
 * window, turns a two-way trip around past halfway, and derives Y from a cosine (down) or sine
 * (up) of time since the motion clock started. The curve value is clamped against the previous
 * call's value, so the pick only moves one way per leg. Getters expose position, progress and a
 * speed derived from the last curve value.
 */
package com.zenbedor.rushsjguitar;

public class Pick {
    private double TOP_MARGIN = 400;
    private double FREQUENCY = 1.3;
    private double AMPLITUDE = 3;
    /**
     * With the defaults the bounds are 400 - 150 = 250 and 400 + 150 = 550, and the middle is 250
     * + 300/2 = 400.
     */
    private int m_nYTop = (int)(TOP_MARGIN + (AMPLITUDE*-1) * 50 );
    private int m_nYBottom = (int)(TOP_MARGIN + AMPLITUDE * 1 * 50 );
    private int m_nYMiddle = m_nYTop + (m_nYBottom - m_nYTop)/2;
    private int m_nX, m_nY;
    private long m_lTargetFromTime,m_lTargetToTime,m_lRateOfProgress,m_lRateOfTotProgress,m_pickMoveFromTime;
    private String m_sDirection;
    private String m_sCurrentDirection;
    private String m_sTripType;                 // ONE_WAY TWO_WAY
    private double m_rv_old;
    public int getM_nYTop(){
        return m_nYTop;
    }
    public int getM_nYMiddle(){
        return m_nYMiddle;
    }
    public int getM_nYBottom(){
        return m_nYBottom;
    }

    Pick() {
        GlobalVariable.xtrace("xxx15 m_nYTop", String.valueOf(m_nYTop));
        GlobalVariable.xtrace("xxx15 m_nYBottom", String.valueOf(m_nYBottom));
        GlobalVariable.xtrace("xxx15 m_nYMiddle", String.valueOf(m_nYMiddle));

        m_nX = 285;
        m_nY = m_nYTop;
        // Start time is set in the past, so any MovePick call with a different start time counts
        // as a new move.
        m_lTargetFromTime = System.currentTimeMillis() - 1000;
        m_lTargetToTime = System.currentTimeMillis() - 1000;
        m_sDirection = "DOWN";
        m_sCurrentDirection = "DOWN";
        m_sTripType = "TWO_WAY";
    }

    public void MovePick(long lTargetFromTime, long lTargetToTime, String sDirection, String sTripType) {
        // Once the window has ended the call returns early, leaving Y and all state from the last
        // call.
        if(System.currentTimeMillis() > lTargetToTime){
            return;
        }
        // Only a change of start time begins a new move; repeated calls with the same window keep
        // progressing.
        if(m_lTargetFromTime != lTargetFromTime) {
            m_lTargetFromTime = lTargetFromTime;
            m_lTargetToTime = lTargetToTime;
            m_sDirection = sDirection;
            m_sCurrentDirection = sDirection;
            m_sTripType = sTripType;

            if (sDirection.equals("DOWN"))
                m_rv_old = AMPLITUDE * -1.0;
            else
                m_rv_old = AMPLITUDE * 1.0;
            m_pickMoveFromTime = System.currentTimeMillis();
        }

        // The fixed directions pin the pick to a bound and skip the progress and curve steps.
        if(m_sDirection.equals("DOWNFIX")) {
            m_nY = m_nYTop;
            return;
        }else if(m_sDirection.equals("UPFIX")){
            m_nY = m_nYBottom;
            return;
        }
        // Integer percent of the window elapsed: from 1000 to 2000 at 1600 gives 60. Both progress
        // fields get this raw value.
        m_lRateOfProgress = m_lRateOfTotProgress = (100 * (System.currentTimeMillis() - lTargetFromTime)) / (lTargetToTime - lTargetFromTime);

        // a two-way trip turns around halfway through
        if(m_sTripType.equals("TWO_WAY") && m_lRateOfProgress > 50) {
            // The direction checks mean the turnaround fires only once per move; later calls see
            // the current direction already flipped.
            if (m_sDirection.equals("DOWN") && m_sCurrentDirection.equals("DOWN")) {
                m_sCurrentDirection = "UP";
                m_rv_old = AMPLITUDE * 1.0;
                m_pickMoveFromTime = System.currentTimeMillis();
            } else if (m_sDirection.equals("UP") && m_sCurrentDirection.equals("UP")) {
                m_sCurrentDirection = "DOWN";
                m_rv_old = AMPLITUDE * -1.0;
                m_pickMoveFromTime = System.currentTimeMillis();
            }
        }

        // Each half of a two-way trip is rescaled to 0–100: 30 becomes 60 and 60 becomes 20.
        if(m_sTripType.equals("TWO_WAY")){
            if(m_lRateOfProgress <= 50 )
                m_lRateOfProgress *= 2;
            else
                m_lRateOfProgress = 2* (m_lRateOfProgress - 50);
        }
        /*
            pick offset follows AMPLITUDE * cos(a * t - AMPLITUDE) going down and
            AMPLITUDE * sin(a * t - AMPLITUDE) going up, clamped so it only moves one way
         */
        GlobalVariable.xtrace("xxx15 m_sCurrentDirection",m_sCurrentDirection);
        // Time is measured from the motion clock, which restarts at a new move or a turnaround.
        double t = (System.currentTimeMillis() - m_pickMoveFromTime)/1000.0;
        double a = 2 * Math.PI * FREQUENCY;
        double rv = 0;
        double b = AMPLITUDE * -1;
        if(m_sCurrentDirection.equals("DOWN")) {
            rv += AMPLITUDE * Math.cos(a * t + b);
            GlobalVariable.xtrace("xxx15 m_rv_old",String.valueOf(m_rv_old));
            GlobalVariable.xtrace("xxx15 rv",String.valueOf(rv));
            // Going down, rv may not fall below its previous value, so Y never decreases.
            if(rv < m_rv_old) rv = m_rv_old;
        }
        else if(m_sCurrentDirection.equals("UP")) {
            rv += AMPLITUDE * Math.sin(a * t + b);
            GlobalVariable.xtrace("xxx16 m_rv_old",String.valueOf(m_rv_old));
            GlobalVariable.xtrace("xxx16 rv",String.valueOf(rv));
            // Going up, rv may not exceed its previous value, so Y never increases.
            if(rv > m_rv_old) rv = m_rv_old;
        }
        // Curve value maps to screen Y: rv of -3 gives 250 and 3 gives 550.
        m_nY = (int)(TOP_MARGIN + rv * 50 );

        GlobalVariable.xtrace("xxx16 m_nY",String.valueOf(m_nY));
        // Kept as the clamp bound for the next call and read by getPickSpeed.
        m_rv_old = rv;
    }

    public String getDirection(){
        return m_sCurrentDirection;
    }
    public String getTripType() {
        return m_sTripType;
    }
    public int getX(){
        return m_nX;
    }
    public int getY(){
        return m_nY;
    }
    public int getYMiddle(){return m_nYMiddle;}
    public long get_RateOfProgress(){return m_lRateOfProgress;}
    public long getM_lRateOfTotProgress(){ return m_lRateOfTotProgress;}
    /**
     * Gives 1 when the last curve value is 0 (middle) and 0 at either bound.
     */
    public double getPickSpeed(){ return ( (AMPLITUDE - Math.abs(m_rv_old) )/AMPLITUDE );}
    public long getPickMoveFromTime(){ return m_pickMoveFromTime ;}
    public String getPickCurrentDirection(){return m_sCurrentDirection; }
}
