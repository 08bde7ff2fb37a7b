-- Stand-in for the platform's tables.
CREATE TABLE IF NOT EXISTS t_sec_user (fid BIGINT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS t_wf_msg (freceiverid BIGINT REFERENCES t_sec_user (fid), ftitle VARCHAR(200), fcontent VARCHAR(500));
CREATE TABLE IF NOT EXISTS t_sch_job (fid VARCHAR(36) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS t_sch_plan (fid VARCHAR(36) PRIMARY KEY, fjobid VARCHAR(36));
