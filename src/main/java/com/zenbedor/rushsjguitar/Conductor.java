/*
 * Plays a strumming pattern in real time: each call to Play checks the clock, moves to the next
 * pattern row when the current row's time has run out, and wraps to the first row after the last.
 * For each row, it sets the pick's start and end times, direction and trip type. It also plays the
 * row's sound once and a metronome head once per pass. Tempo sets the speed divisor for all row
 * durations, and replacing the pattern restarts playback on the next Play call.
 */
package com.zenbedor.rushsjguitar;

import com.zenbedor.framework.Sound;

import java.util.ArrayList;

class Conductor
{
	/**
	 * This field is static, so every Conductor shares one Pick, and each new instance replaces it.
	 */
	private static Pick pick;
	private boolean m_bSoundPlayed;
	Sound noteSound = Assets.downA;
	private long m_lLastFetchTime = System.currentTimeMillis() - 1000;
	private long m_lTargetFromTime = System.currentTimeMillis();
	private long m_lTargetToTime = m_lTargetFromTime + 5000;
	private String m_sDirection = "DOWN";
	private String m_sTripType = "TWO_WAY" ;
	private String m_sCurrentDirection;
	private int m_nCurrentNote = -1;
	private int m_iPlayedCount;
	private boolean m_bMetroSoundPlayed = false;
	private int PatternId = 3;

	public String getPatternInstSeq()
	{
		return patternInstSeq;
	}

	public void setPatternInstSeq(String patternInstSeq)
	{
		this.patternInstSeq = patternInstSeq;
	}

	private String patternInstSeq = "(F)";

	public int getPatternId()
	{
		return PatternId;
	}

	public void setPatternId(int patternId)
	{
		PatternId = patternId;
	}

	private int tempo;
	private double m_dSpeed;

	/**
	 * The row columns are: [0] direction (0 DOWN, 1 UP, 3 DOWNFIX, 4 UPFIX); [1] 0 one-way,
	 * otherwise two-way; [2] length, lasting length×10/speed ms; [3] 1 for full volume, else 0.3;
	 * [4] 1 cut, 2 mute, else normal; [5] a note-image code; [6] 1 stretches the row by 1.5; [7] 1
	 * plays a sound.
	 */
	private int[][] m_aStrokePattern =
           {
                   {0, 1, 100, 0, 0, 1001,0,1},
                   {0, 1, 50, 0, 0, 502, 0,1},
                   {0, 1, 50, 0, 0, 503, 0,1},
                   {0, 0, 25, 0, 1, 252, 0,1},
                   {1, 0, 25, 0, 0, 252, 0,1}
           };

	public double getM_dSpeed()
	{
		return m_dSpeed;
	}

	private ArrayList noteTileArray = new ArrayList();

	/**
	 * Here tempo/60 is integer division, so the speed is exactly 1. At that speed, the default
	 * rows last 1000, 500, 500, 250 and 250 ms, for a 2500 ms pass.
	 */
	Conductor(Pick p)
	{
		this.setM_bSoundPlayed(false);
		tempo = 60;
		m_dSpeed = tempo / 60;
		Conductor.pick = p;
	}

	/**
	 * The first call after a reset starts at row 0 without waiting. Later calls advance only once
	 * the current row's time has passed; for example, a tied row of length 50 at speed 1 waits 750
	 * ms.
	 */
	public void Play()
	{
		if (m_nCurrentNote == -1)
		{
			m_nCurrentNote = 0;
			m_iPlayedCount = 0;
			m_bMetroSoundPlayed = false;
			m_lLastFetchTime = System.currentTimeMillis();
			this.setM_bSoundPlayed(false);
		}
		else if ((m_aStrokePattern[m_nCurrentNote][6] == 0 && System.currentTimeMillis() > m_lLastFetchTime + (long) (m_aStrokePattern[m_nCurrentNote][2] * 10 / m_dSpeed))
				|| ( m_aStrokePattern[m_nCurrentNote][6] == 1 && System.currentTimeMillis() > m_lLastFetchTime + (long) (m_aStrokePattern[m_nCurrentNote][2] * 10 * 1.5f / m_dSpeed)))
		{
			m_nCurrentNote++;
			if (m_nCurrentNote >= m_aStrokePattern.length)
			{
				m_nCurrentNote = 0;
				// This counts finished passes and re-arms the metronome for the next pass.
				m_iPlayedCount++;
				m_bMetroSoundPlayed = false;
			}
			m_lLastFetchTime = System.currentTimeMillis();
			this.setM_bSoundPlayed(false);
		}

		if (m_bMetroSoundPlayed == false )
		{
			Assets.metroSoundHead.play(1.0f);
			m_bMetroSoundPlayed = true;
		}
		m_lTargetFromTime = m_lLastFetchTime;

		// Any tie value other than 0 or 1 leaves the end time from an earlier row.
		int nTie = m_aStrokePattern[m_nCurrentNote][6];

		if ( nTie == 0 )
			m_lTargetToTime = m_lLastFetchTime + (long )(m_aStrokePattern[m_nCurrentNote][2] * 10/ m_dSpeed );
		else
			if ( nTie == 1 )
				m_lTargetToTime = m_lLastFetchTime + (long )(m_aStrokePattern[m_nCurrentNote][2] * 10 * 1.5f / m_dSpeed );

		// 방향 셋팅
		if(m_aStrokePattern[m_nCurrentNote][0] == 0)
		{
			m_sDirection = "DOWN" ;
		}
		else if (m_aStrokePattern[m_nCurrentNote][0] == 1)
		{
			m_sDirection = "UP" ;
		}
		else if (m_aStrokePattern[m_nCurrentNote][0] == 3)
		{
			m_sDirection = "DOWNFIX" ;
		}
		else if (m_aStrokePattern[m_nCurrentNote][0] == 4)
		{
			m_sDirection = "UPFIX" ;
		}


		if (m_aStrokePattern[m_nCurrentNote][1] == 0)
		{
			m_sTripType = "ONE_WAY";
		}
		else
		{
			m_sTripType = "TWO_WAY";
		}

		pick.MovePick(m_lLastFetchTime, m_lTargetToTime, m_sDirection, m_sTripType); // 픽 셋팅

		// The flag is reset whenever the row advances, so each row sounds at most once. A row
		// whose column 7 is not 1 sounds nothing.
		if (m_bSoundPlayed == false)
		{
			if (m_aStrokePattern[m_nCurrentNote][7] == 1 )
			{
				float nVolume = (m_aStrokePattern[m_nCurrentNote][3] == 1) ? 1 : 0.3f ;

				if (m_aStrokePattern[m_nCurrentNote][4] == 1) // 커팅음
				{
					Assets.cutSound.play(nVolume);
				}
				else if (m_aStrokePattern[m_nCurrentNote][4] == 2) // 뮤트
				{
					// DOWNFIX and UPFIX match neither branch, so those rows play no mute or normal
					// sound.
					if(m_sDirection == "DOWN")
					{
						Assets.downSoundMute.play(nVolume);
					}
					else if (m_sDirection == "UP")
					{
						Assets.upSoundMute.play(nVolume);
					}
				}
				else // 일반음
				{
					if (m_sDirection == "DOWN")
					{
						// The previous chord sound is stopped so that it does not overlap the new
						// stroke.
						noteSound.stop();
						if ( m_iPlayedCount % 4 == 0) noteSound = Assets.downA;
						else if ( m_iPlayedCount % 4 == 1) noteSound = Assets.downBm;
						else if ( m_iPlayedCount % 4 == 2) noteSound = Assets.downD;
						else noteSound = Assets.downA;

						noteSound.play(nVolume);


					}
					else if (m_sDirection == "UP")
					{
						noteSound.stop();

						if ( m_iPlayedCount % 4 == 0) noteSound = Assets.upA;
						else if ( m_iPlayedCount % 4 == 1) noteSound = Assets.upBm;
						else if ( m_iPlayedCount % 4 == 2) noteSound = Assets.upD;
						else noteSound = Assets.upA;

						noteSound.play(nVolume);

					}
				}
				this.setM_bSoundPlayed(true);
			}
		}
	}

	public ArrayList getNoteTileArray()
	{
		return noteTileArray;
	}

	public boolean isM_bSoundPlayed()
	{
		return m_bSoundPlayed;
	}

	public void setM_bSoundPlayed(boolean m_bSoundPlayed)
	{
		this.m_bSoundPlayed = m_bSoundPlayed;
	}

	/**
	 * Setting the index to -1 makes the next Play start at row 0 and reset the pass count and
	 * metronome.
	 */
	public void setM_aStrokePattern(int[][] m_aStrokePattern)
	{
		this.m_aStrokePattern = m_aStrokePattern;
		this.m_nCurrentNote = -1;
	}

	public int[][] getM_aStrokePattern()
	{
		return m_aStrokePattern;
	}

	public int getM_nCurrentNote() {
		return m_nCurrentNote;
	}

	public void setNoteTileArray(ArrayList noteTileArray)
	{
		this.noteTileArray = noteTileArray;
	}

	public int getTempo()
	{
		return tempo;
	}

	/**
	 * The change is applied only if the new tempo stays within 10 to 190, and float division gives
	 * a fractional speed. For example, 60 + 30 gives 90, so speed is 1.5 and a length-100 row
	 * lasts (long)(1000/1.5) = 666 ms.
	 */
	public void setTempo(int delta) {

		if ( this.tempo + delta >= 10 && this.tempo + delta <= 190 )
		{
			this.tempo += delta;
			this.m_dSpeed = this.tempo/ (float)60;
		}
	}
}
